/*
 * Builds a horizontal banner of two white text views, the message and a channel number, that
 * starts invisible. playTotalAnim slides it across and hides it again; onDestroy stops it at once.
 * Subclasses reach both text views through the protected fields.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 全服广播横幅: 广播文字 + 频道号, 入场动画后隐藏
 */
public class AirplaneBCLinearLayout extends LinearLayout {
    protected final TextView txtInfo;
    protected final TextView sid;

    public AirplaneBCLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Invisible rather than gone, so the banner keeps its measured size before the first
        // animation.
        setVisibility(INVISIBLE);
        txtInfo = new TextView(context);
        txtInfo.setSingleLine();
        txtInfo.setTextColor(Color.WHITE);
        sid = new TextView(context);
        sid.setTextColor(Color.WHITE);
        addView(txtInfo);
        addView(sid);
    }

    public void setTxtInfo(SpannableString info) {
        txtInfo.setText(info);
    }

    public void setSid(long id) {
        sid.setText(String.valueOf(id));
        // Always makes the number visible; BroadcastLinearLayout narrows this for ids of zero or
        // less.
        sid.setVisibility(VISIBLE);
    }

    public void setHengFuBg(int resId) {
        setBackgroundResource(resId);
    }

    public void setSidBg(int resId) {
        sid.setBackgroundResource(resId);
    }

    /** 从右侧滑入, 停留3秒, 向左滑出后隐藏 */
    public void playTotalAnim() {
        final float w = getResources().getDisplayMetrics().widthPixels;
        // Cancelling drops a run still in progress together with its pending end actions. A replay
        // therefore starts from the right edge and is not hidden by the old chain.
        animate().cancel();
        setTranslationX(w);
        setVisibility(VISIBLE);
        // For a 1080 px screen: slide from x=1080 to 0 in 500 ms, wait 3000 ms, slide to -1080 in
        // 500 ms, then hide, about 4 s in all. The view's animator keeps its last start delay, so
        // without setStartDelay(0) a replay would inherit the 3000.
        animate().translationX(0).setStartDelay(0).setDuration(500).withEndAction(() ->
                animate().translationX(-w).setStartDelay(3000).setDuration(500).withEndAction(() -> setVisibility(INVISIBLE)));
    }

    public void onDestroy() {
        // A cancelled animation skips its end action, so the banner is hidden here directly.
        animate().cancel();
        setVisibility(INVISIBLE);
    }
}
