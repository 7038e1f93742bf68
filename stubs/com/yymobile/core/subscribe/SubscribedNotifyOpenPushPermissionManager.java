// Stand-in for the host's "turn on push after following" prompt: records the anchors it was asked about.
package com.yymobile.core.subscribe;

import android.support.v4.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubscribedNotifyOpenPushPermissionManager {
    public static final Map<Long, String> PROMPTED = new ConcurrentHashMap<>();  // uid -> nick

    public static void showSubscribedNotifyDialog(Fragment fragment, long uid, String nick, int from) {
        PROMPTED.put(uid, nick == null ? "" : nick);
    }

    public static void unSubscribeAnchor(long uid) {
        PROMPTED.remove(uid);
    }
}
