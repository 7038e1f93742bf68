// Stand-in for the host's gift UI core: Host answers the gift icon's screen position the host set (null = none).
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;

public interface IGiftUICore {
    Rect getGiftIconPosition();

    class Host implements IGiftUICore {
        public Rect giftIconPosition;

        @Override
        public Rect getGiftIconPosition() {
            return giftIconPosition;
        }
    }
}
