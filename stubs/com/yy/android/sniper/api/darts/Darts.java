// Stand-in for the sniper DI framework: one lazily (or eagerly) created implementation of a core.
package com.yy.android.sniper.api.darts;

public class Darts {
    public interface InnerClass {
        Object getImplInstance();
    }

    private final InnerClass inner;
    private Object instance;

    public Darts(boolean lazy, InnerClass inner) {
        this.inner = inner;
        if (!lazy) {
            getDartsInstance();
        }
    }

    public synchronized Object getDartsInstance() {
        if (instance == null) {
            instance = inner.getImplInstance();
        }
        return instance;
    }
}
