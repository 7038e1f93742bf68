/*
 * Passes each touch event to a GestureDetector built on the ISwipe, and on the first move of a
 * gesture beyond the touch slop decides whether the drag is vertical and starts it. verticalScroll
 * is kept from one gesture to the next, so if the axis changes while the ISwipe reports a fling,
 * the ISwipe is interrupted with the new axis. When a gesture whose drag was accepted by
 * onDragStart ends in up or cancel and no fling is running, onDragCancel is sent. onFlingFinish
 * clears the drag state, so the next move decides again.
 */
package com.yy.mobile.ui.widget.swipeloadingview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Runs a GestureDetector for an ISwipe and decides on the first move past the touch slop whether the drag is vertical. */
public class SwipeDetector {
    private final ISwipe swipe;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean decided;
    private boolean dragging;
    private boolean verticalScroll = true;

    public SwipeDetector(Context context, ISwipe swipe) {
        this.swipe = swipe;
        gestureDetector = new GestureDetector(context, swipe);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean dragBegins = false;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            decided = false;
        } else if (action == MotionEvent.ACTION_MOVE && !decided) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            // Squared lengths avoid a square root: with a slop of 8, a move of (5, 7) gives 74 >
            // 64, so the drag begins and is vertical because 7 > 5.
            if (dx * dx + dy * dy > touchSlop * touchSlop) { // the same slop after which the GestureDetector scrolls
                boolean vertical = Math.abs(dy) > Math.abs(dx);
                if (swipe.isFling() && vertical != verticalScroll) swipe.interuptByScrollOrientationChange(vertical);
                verticalScroll = vertical;
                decided = dragBegins = true;
            }
        }
        boolean handled = gestureDetector.onTouchEvent(e);
        if (dragBegins) dragging = swipe.onDragStart(); // after the first onScroll has taken the page the drag starts from
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            // Direction 1 is vertical and 0 is horizontal; a drag that turned into a fling gets no
            // cancel.
            if (!swipe.isFling()) swipe.onDragCancel(verticalScroll ? 1 : 0);
        }
        return handled;
    }

    public boolean isVerticalScroll() {
        return verticalScroll;
    }

    public void setVerticalScroll(boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
    }

    public void onFlingFinish() {
        dragging = false;
        decided = false;
    }
}
