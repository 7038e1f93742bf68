// Stand-in for the host's mic card: a card view in the room's video root, hidden or removed on request.
package com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MicCardController {
    public final View card;
    public boolean portrait = true;

    public MicCardController(ViewGroup root) {
        card = new FrameLayout(root.getContext());
        root.addView(card, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void hideRootView() {
        card.setVisibility(View.GONE);
    }

    public void onOrientationChange(boolean isPortrait) {
        portrait = isPortrait;
    }

    public void release() {
        if (card.getParent() != null) {
            ((ViewGroup) card.getParent()).removeView(card);
        }
    }
}
