/*
 * Adds three things to the banner: two text colors picked by type, a channel number shown only
 * when positive, and a background loaded by Glide from a url.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 红包/热气球/樱花等全服广播横幅: 飞机横幅 + 文字样式, 通用频道号, 网络背景
 */
public class BroadcastLinearLayout extends AirplaneBCLinearLayout {
    private static final int[] TEXT_COLORS = {0xFFFFFFFF, 0xFFFFF0B4};

    public BroadcastLinearLayout(Context context) {
        super(context);
    }

    /** 0: 红包文字, 1: 热气球/樱花/通用文字 */
    public void setTextType(int type) {
        // Type 0 picks the first color and any other value, negatives included, picks the second.
        // The index therefore stays within the two-entry array.
        txtInfo.setTextColor(TEXT_COLORS[type == 0 ? 0 : 1]);
    }

    /** 通用横幅: 没有频道号时不显示 */
    public void setCommonSid(long id) {
        setSid(id);
        // setSid has just made the number visible; this hides it again for ids of zero or less.
        // For example, 0 shows nothing and 123 shows "123".
        sid.setVisibility(id > 0 ? VISIBLE : GONE);
    }

    public void setHengFuUrlBkg(String url) {
        // The background changes only when the load succeeds; Glide's default failure callback
        // leaves the current one in place.
        Glide.with(getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable d, @Nullable Transition<? super Drawable> t) {
                setBackground(d);
            }
        });
    }
}
