// Stand-in for the host's event: video switched on or off (audio mode).
package com.yy.mobile.plugin.main.events;

public class IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs {
    public final boolean isVideoEnable;

    public IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }

    @Override
    public String toString() {
        return "StopSwitch{isVideoEnable=" + isVideoEnable + "}";
    }
}
