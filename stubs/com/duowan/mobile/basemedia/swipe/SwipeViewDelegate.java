// Stand-in for the host's swipe delegate: gives the page of each direction and hears the swipe's progress.
package com.duowan.mobile.basemedia.swipe;

import android.view.View;

public interface SwipeViewDelegate {
    View getDragView(SwipeDirection direction);

    void onFling(SwipeDirection from, SwipeDirection to);

    void onScroll(SwipeDirection from, SwipeDirection to, int x, int y, float percent, boolean isVertical);

    void onScrollFinish(SwipeDirection from, SwipeDirection to);
}
