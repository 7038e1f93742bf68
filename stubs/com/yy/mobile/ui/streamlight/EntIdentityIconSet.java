// Stand-in for the host's noble identity icons: the host hands it the icon (drawable id) of each noble level.
package com.yy.mobile.ui.streamlight;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntIdentityIconSet {
    public static final Map<Integer, Integer> ICONS = new ConcurrentHashMap<>();

    public static int getIconResId(int nobleLevel) {
        Integer id = ICONS.get(nobleLevel);
        return id == null ? 0 : id;
    }
}
