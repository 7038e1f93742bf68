// Stand-in for the SVGA player library's view: "plays" its drawable for 1 s a loop, then calls onFinished on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public static final long LOOP_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private SVGACallback callback;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** loops <= 0 repeats until stopped. */
    public void startAnimation() {
        // This never calls onStep or onRepeat, unlike the library.
        animating = true;
        if (loops > 0) {
            handler.postDelayed(finish, loops * LOOP_MILLIS);
        }
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        animating = false;
    }

    private void finish() {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
