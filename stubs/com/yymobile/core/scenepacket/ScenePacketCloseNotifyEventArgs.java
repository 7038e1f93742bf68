// Stand-in for the host's scene-packet event: the scene packet of a type closed.
package com.yymobile.core.scenepacket;

public class ScenePacketCloseNotifyEventArgs {
    private final int type;

    public ScenePacketCloseNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
