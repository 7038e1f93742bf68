// Stand-in for the host's top-banner queue: holds the items added, in order.
package com.yymobile.core.messagequeue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BroadCastMessageMananer {
    private static final BroadCastMessageMananer INSTANCE = new BroadCastMessageMananer();
    public final List<BCItem> items = new CopyOnWriteArrayList<>();

    /** The host's single queue. */
    public static BroadCastMessageMananer newInstance() {
        return INSTANCE;
    }

    public void addBroadCastEntity(BCItem item) {
        items.add(item);
    }
}
