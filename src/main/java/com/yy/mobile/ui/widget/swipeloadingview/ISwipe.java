package com.yy.mobile.ui.widget.swipeloadingview;

import android.view.GestureDetector;

/** What a SwipeDetector drives: the gesture callbacks plus the drag's begin, cancel and axis change. */
public interface ISwipe extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    void interuptByScrollOrientationChange(boolean isVertical);

    boolean onDragStart();

    void onDragCancel(int dragDirection);

    boolean isFling();
}
