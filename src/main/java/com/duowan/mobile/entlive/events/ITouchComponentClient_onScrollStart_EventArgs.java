/*
 * An immutable event payload that carries the SwipeDirection a scroll began with; the constructor
 * stores it, and getDirection returns it unchanged.
 */
package com.duowan.mobile.entlive.events;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;

public class ITouchComponentClient_onScrollStart_EventArgs {
    private final SwipeDirection direction;

    public ITouchComponentClient_onScrollStart_EventArgs(SwipeDirection direction) {
        this.direction = direction;
    }

    public SwipeDirection getDirection() {
        return direction;
    }
}
