// Stand-in for the host's medal centre: holds the noble level of combo senders (uid -> level) the host is handed.
package com.yymobile.core.medal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MedalCenter {
    private static final MedalCenter INSTANCE = new MedalCenter();
    private final Map<Long, Integer> comboNobleLv = new ConcurrentHashMap<>();

    public static MedalCenter getInstance() {
        return INSTANCE;
    }

    public Map<Long, Integer> getComboNobleLv() {
        return comboNobleLv;
    }
}
