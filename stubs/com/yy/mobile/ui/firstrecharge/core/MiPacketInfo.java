// Stand-in for the host's first-recharge packet event: the kind of packet message.
package com.yy.mobile.ui.firstrecharge.core;

public class MiPacketInfo {
    public int messageType;

    public MiPacketInfo(int messageType) {
        this.messageType = messageType;
    }
}
