// Stand-in for the host's time-cost statistics: records when each named task started.
package com.yymobile.core.flowmanagement.compatiblecore.audience;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TimeCostStatistics {
    public static final Map<String, Long> START_TIMES = new HashMap<>();

    public static void startTask(String name) {
        START_TIMES.put(name, SystemClock.elapsedRealtime());
    }
}
