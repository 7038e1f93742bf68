// Stand-in for the host's channel controller core: Host holds the room's screen and follow rules it is handed.
package com.yy.mobile.channel.core;

import java.util.HashSet;
import java.util.Set;

public abstract class AbsChannelControllerCore {
    public abstract boolean ignoreHorizontalScreenImp();

    public abstract boolean isInterceptSubscribe(long uid);

    public static class Host extends AbsChannelControllerCore {
        public boolean ignoreHorizontalScreen;
        public final Set<Long> interceptSubscribe = new HashSet<>();

        @Override
        public boolean ignoreHorizontalScreenImp() {
            return ignoreHorizontalScreen;
        }

        @Override
        public boolean isInterceptSubscribe(long uid) {
            return interceptSubscribe.contains(uid);
        }
    }
}
