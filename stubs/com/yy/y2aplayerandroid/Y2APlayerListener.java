// Stand-in for the y2a player library's listener interface.
package com.yy.y2aplayerandroid;

public interface Y2APlayerListener {
    void onLoaded(int errorCode);

    void onPlayed(int errorCode);

    void onStopped();

    void onDestroyed();
}
