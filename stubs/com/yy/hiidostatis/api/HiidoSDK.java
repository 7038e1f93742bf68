// Stand-in for the Hiido statistics SDK: keeps the events it is handed ("uid eventId label").
package com.yy.hiidostatis.api;

import java.util.ArrayList;
import java.util.List;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    public final List<String> events = new ArrayList<>();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
        events.add(uid + " " + eventId + " " + label);
    }
}
