// Stand-in for the host's scene-packet event: the scene packet of a type opened.
package com.yymobile.core.scenepacket;

public class ScenePacketOpenNotifyEventArgs {
    private final int type;

    public ScenePacketOpenNotifyEventArgs(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
