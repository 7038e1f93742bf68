// Stand-in for the host's necklace API: one bead of the necklace; its view is created once, its events bound while created.
package com.yy.mobile.liveapi.necklace;

import android.view.View;
import com.yy.android.sniper.api.event.EventCompat;

public abstract class Bead implements EventCompat {
    private final NecklaceContext necklace;
    private View view;
    private boolean created;

    public Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    public NecklaceContext getNecklace() {
        return necklace;
    }

    public abstract View onCreateView();

    public View getView() {
        if (view == null) {
            view = onCreateView();
        }
        return view;
    }

    public void onCreate() {
        created = true;
        onEventBind();
    }

    public void onVisibleChange(boolean visible, int visibleType) {
    }

    public void onOrientationChange(boolean isLandscape) {
    }

    public void onDestroy() {
        if (created) {
            created = false;
            onEventUnBind();
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
