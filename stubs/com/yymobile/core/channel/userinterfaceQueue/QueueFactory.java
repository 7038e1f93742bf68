// Stand-in for the host's UI queue factory: one queue per name.
package com.yymobile.core.channel.userinterfaceQueue;

import java.util.HashMap;
import java.util.Map;

public class QueueFactory {
    private static final Map<String, QueueManager> QUEUES = new HashMap<>();

    public static synchronized QueueManager createQueueManager(String name) {
        QueueManager q = QUEUES.get(name);
        if (q == null) QUEUES.put(name, q = new QueueManager());
        return q;
    }
}
