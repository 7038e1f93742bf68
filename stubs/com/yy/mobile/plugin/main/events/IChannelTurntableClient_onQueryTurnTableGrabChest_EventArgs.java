// Stand-in for the host's grab-chest result event (result 0 = grabbed; extendInfo "RED_DIAMOND" = amount).
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs {
    private final long result;
    private final Map<String, String> extendInfo;
    private final List<Object> otherList;

    public IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs(long result, Map<String, String> extendInfo, List<Object> otherList) {
        this.result = result;
        this.extendInfo = extendInfo;
        this.otherList = otherList;
    }

    public long getResult() {
        return result;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public List<Object> getOtherList() {
        return otherList;
    }
}
