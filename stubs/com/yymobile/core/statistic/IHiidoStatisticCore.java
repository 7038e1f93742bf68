// Stand-in for the host's statistics core: Host records the events sent.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label, Property property);

    class Host implements IHiidoStatisticCore {
        /** Each event as {uid, eventId, label, property}. */
        public final List<Object[]> events = new CopyOnWriteArrayList<>();

        public void sendEventStatistic(long uid, String eventId, String label, Property property) {
            events.add(new Object[]{uid, eventId, label, property});
        }
    }
}
