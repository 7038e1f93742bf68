// Stand-in for the host's necklace API: what a bead asks of the necklace holding it.
package com.yy.mobile.liveapi.necklace;

public interface NecklaceContext {
    void requestShowSelf();

    void requestHideSelf();

    boolean isVisible();
}
