// Stand-in for the host's channel info: what the host knows of the current channel.
package com.yymobile.core.channel;

public class ChannelInfo {
    public enum ChannelMode {
        Free_Mode, Chairman_Mode, MicQueue_Mode
    }

    public long topSid;
    public long subSid;
    public ChannelMode channelMode = ChannelMode.Free_Mode;
}
