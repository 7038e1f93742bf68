// Stand-in for the host's scene-packet event: the scene packet of a type answered by a query.
package com.yymobile.core.scenepacket;

public class ScenePacketQueryNotifyEventArgs {
    private final int type;

    public ScenePacketQueryNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
