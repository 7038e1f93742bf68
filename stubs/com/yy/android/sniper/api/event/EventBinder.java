// Stand-in for the sniper event framework: binds a target's bus handlers.
package com.yy.android.sniper.api.event;

public interface EventBinder {
    void bindEvent(Object target);

    void unBindEvent();
}
