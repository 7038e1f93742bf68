// Stand-in for the host's scene-gift config: keys of the scene packet info.
package com.yymobile.core.scenepacket;

public class SceneGiftConfig {
    public static final String AnimeUrlKey = "animeURL";
    public static final String AnimDelayTime = "animDelayTime";
    public static final String SceneGiftWebDilaogAutoShowKey = "autoShowWeb";
    public static final String PacketWaitTimeKey = "packetWaitTime";
}
