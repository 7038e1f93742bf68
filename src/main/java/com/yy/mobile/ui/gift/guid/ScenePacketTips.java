/*
 * Shows a tip bubble, a single TextView that starts gone, through the base view controller. Text,
 * duration and tap listener are set first and read on each show. Every show cancels an earlier
 * pending hide before posting its own, so the newest duration wins.
 */
package com.yy.mobile.ui.gift.guid;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;

/** The scene-gift tip bubble over the parent: its text for its duration (0: until hidden); a tap runs its listener. */
public class ScenePacketTips extends AbstractViewController {
    private String tipsMsg;
    private long duration;
    private View.OnClickListener listener;
    /**
     * A single Runnable instance, so removeCallbacks finds and cancels exactly the hide that was
     * posted.
     */
    private final Runnable hideRunnable = this::hide;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tip = new TextView(getActivity());
        tip.setId(R.id.tv_scene_packet_tip);
        tip.setBackgroundColor(0xCC000000);
        tip.setTextColor(Color.WHITE);
        tip.setPadding(16, 8, 16, 8);
        tip.setVisibility(View.GONE);
        tip.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // A tap always hides the bubble, after running the listener if one is set.
            hide();
        });
        return tip;
    }

    public boolean isDetached() {
        // Counts as detached both before the view is created and while it has no parent.
        return mRootView == null || mRootView.getParent() == null;
    }

    public void setTipsMsg(String msg) {
        tipsMsg = msg;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (mRootView == null) {
            // Calling show before the view exists does nothing; the stored text and duration are
            // used by a later show.
            return;
        }
        ((TextView) mRootView).setText(tipsMsg);
        super.show();
        getHandler().removeCallbacks(hideRunnable);
        // For example, a duration of 3000 hides the bubble about 3 s later. Zero or a negative
        // value keeps it up until hide or dismiss.
        if (duration > 0) {
            getHandler().postDelayed(hideRunnable, duration);
        }
    }

    public void dismiss() {
        // Unlike a tap, this also drops the pending timed hide before hiding.
        getHandler().removeCallbacks(hideRunnable);
        hide();
    }

    @Override
    protected void onDestroy() {
        // Takes the bubble out of the host layout when the controller is destroyed.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
}
