// Stand-in for the sniper DI framework: a plug-in's map of core interface to implementation.
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();
}
