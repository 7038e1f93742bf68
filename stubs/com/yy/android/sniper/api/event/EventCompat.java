// Stand-in for the sniper event framework: a class whose events are bound and unbound.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
