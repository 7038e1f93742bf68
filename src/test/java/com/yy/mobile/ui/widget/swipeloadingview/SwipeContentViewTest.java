/*
 * Robolectric tests for SwipeContentView, a 300 by 600 view that drags and flings between a centre
 * page and pages in each direction. setUp lays the view out at that size, makes
 * GlobalActivityManager report the same size, and installs a delegate. The delegate returns a
 * full-size page per direction and records fling, scroll and finish callbacks; scroll-start events
 * from RxBus are collected separately. Touch events are built with times relative to t0. settle
 * steps the looper and computeScroll together so scroller animations finish without any drawing.
 */
package com.yy.mobile.ui.widget.swipeloadingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.entlive.events.ITouchComponentClient_onScrollStart_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import io.reactivex.disposables.Disposable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeContentViewTest {
    /**
     * These sizes also set where flings end: BOTTOM ends at scrollY H, 600, and LEFT ends at
     * scrollX -W, -300.
     */
    private static final int W = 300, H = 600;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SwipeContentView view = new SwipeContentView(ctx);
    private final List<String> calls = new ArrayList<>();
    private final List<SwipeDirection> started = new ArrayList<>();
    private int scrolls;
    private Disposable sub;
    private long t0;

    @Before
    public void setUp() {
        // The forced sizes are set back to 0 in tearDown so they do not carry into other tests.
        GlobalActivityManager.INSTANCE.setForceAcivityHieght(H);
        GlobalActivityManager.INSTANCE.setForceActivityWidth(W);
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
        view.setSwipeViewDelegate(new SwipeViewDelegate() {
            public View getDragView(SwipeDirection d) {
                View page = new View(ctx);
                page.setLayoutParams(new ViewGroup.LayoutParams(W, H));
                return page;
            }
            public void onFling(SwipeDirection from, SwipeDirection to) { calls.add("fling " + from + ">" + to); }
            public void onScroll(SwipeDirection from, SwipeDirection to, int x, int y, float p, boolean v) { scrolls++; }
            public void onScrollFinish(SwipeDirection from, SwipeDirection to) { calls.add("finish " + from + ">" + to); }
        });
        sub = RxBus.getDefault().register(ITouchComponentClient_onScrollStart_EventArgs.class)
                .subscribe(e -> started.add(e.getDirection()));
        // Every gesture's event times are offsets from this base. The double-tap test moves it
        // forward to start a second gesture.
        t0 = SystemClock.uptimeMillis();
    }

    @After
    public void tearDown() {
        sub.dispose();
        GlobalActivityManager.INSTANCE.setForceAcivityHieght(0);
        GlobalActivityManager.INSTANCE.setForceActivityWidth(0);
    }

    private void touch(int action, long at, float y) {
        // x is fixed at the centre, 150, so only y varies. The event is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(t0, t0 + at, action, W / 2f, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags from y=400 through the given points, one every step ms, and lifts at the last one step later. */
    private void drag(long step, float... ys) {
        touch(MotionEvent.ACTION_DOWN, 0, 400);
        for (int i = 0; i < ys.length; i++) touch(MotionEvent.ACTION_MOVE, step * (i + 1), ys[i]);
        touch(MotionEvent.ACTION_UP, step * (ys.length + 1), ys[ys.length - 1]);
    }

    private void settle() {
        for (int i = 0; i < 60; i++) {
            // 60 frames of 16 ms move the clock about 960 ms. computeScroll is called by hand on
            // each frame because nothing draws the view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.computeScroll();
        }
    }

    @Test
    public void fastUpwardDragFlingsToBottom() {
        // The finger rises 220 px, from 400 to 180, in 40 ms and lifts at 50 ms. That flings a
        // full page to BOTTOM, scrollY 600, with one scroll-start event.
        drag(10, 380, 320, 250, 180);
        settle();
        assertEquals(H, view.getScrollY());
        assertTrue(scrolls > 1);
        assertEquals("[fling CENTER>BOTTOM, finish CENTER>BOTTOM]", calls.toString());
        assertEquals("[BOTTOM]", started.toString());
    }

    @Test
    public void slowShortDragSettlesBackAtCenter() {
        // Only 24 px in 1500 ms, with moves at 500 and 1000 ms and the lift at 1500 ms. The view
        // returns to scrollY 0 and reports a CENTER to CENTER fling.
        drag(500, 388, 376);
        settle();
        assertEquals(0, view.getScrollY());
        assertEquals("[fling CENTER>CENTER, finish CENTER>CENTER]", calls.toString());
    }

    @Test
    public void disabledDirectionIsNotEntered() {
        // The same fast drag as the first test, but with BOTTOM disabled the view stays at the
        // centre.
        view.disableDirection(SwipeDirection.BOTTOM);
        drag(10, 380, 320, 250, 180);
        settle();
        assertEquals(0, view.getScrollY());
        assertEquals("[fling CENTER>CENTER, finish CENTER>CENTER]", calls.toString());
    }

    @Test
    public void flingToDirectionWithoutAnimationJumpsAtOnce() {
        // Without animation the view jumps straight to scrollX -300, with one onScroll and a LEFT
        // start event. The fling and finish callbacks are checked after one computeScroll.
        view.flingToDirection(SwipeDirection.CENTER, SwipeDirection.LEFT, 0, false);
        assertEquals(-W, view.getScrollX());
        assertEquals(1, scrolls);
        assertEquals("[LEFT]", started.toString());
        view.computeScroll();
        assertEquals("[fling CENTER>LEFT, finish CENTER>LEFT]", calls.toString());
    }

    @Test
    public void doubleTapReachesTheListener() {
        List<String> taps = new ArrayList<>();
        view.setDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            // add returns true, so the listener reports the double tap as handled.
            @Override public boolean onDoubleTap(MotionEvent e) { return taps.add("double"); }
        });
        // Two 50 ms taps. Moving t0 on by 150 ms puts the second down 100 ms after the first up,
        // inside the platform's double-tap timeout.
        touch(MotionEvent.ACTION_DOWN, 0, 400);
        touch(MotionEvent.ACTION_UP, 50, 400);
        t0 += 150;
        touch(MotionEvent.ACTION_DOWN, 0, 400);
        touch(MotionEvent.ACTION_UP, 50, 400);
        assertEquals("[double]", taps.toString());
    }
}
