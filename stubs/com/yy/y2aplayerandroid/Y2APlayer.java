// Stand-in for the y2a animation renderer: a plain View that decodes nothing. It holds the loaded path and
// reports through the main looper: load -> onLoaded(0) for an existing file, else 1; play -> onPlayed(0), then
// onStopped() after 1 s per loop / speed (loops <= 0: endless); play with nothing loaded -> onPlayed(2).
// getY2ASizer(): a loaded animation is taken as a 750x500 canvas; 0x0 when nothing is loaded.
package com.yy.y2aplayerandroid;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;

public class Y2APlayer extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Y2APlayerListener listener;
    private String loaded;

    public Y2APlayer(Context context) {
        super(context);
    }

    public void setListener(Y2APlayerListener l) {
        listener = l;
    }

    public String getLoadedPath() {
        return loaded;
    }

    public void load(String path) {
        loaded = path != null && new File(path).isFile() ? path : null;
        final int code = loaded != null ? 0 : 1;
        handler.post(() -> { if (listener != null) listener.onLoaded(code); });
    }

    public void play(float speed, int loops) {
        handler.removeCallbacks(stopped);
        final int code = loaded != null ? 0 : 2;
        handler.post(() -> { if (listener != null) listener.onPlayed(code); });
        if (code == 0 && loops > 0) handler.postDelayed(stopped, (long) (1000L * loops / (speed > 0 ? speed : 1f)));
    }

    private final Runnable stopped = () -> { if (listener != null) listener.onStopped(); };

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void close() {
        stop();
        loaded = null;
    }

    public Point getY2ASizer() {
        return loaded != null ? new Point(750, 500) : new Point(0, 0);
    }
}
