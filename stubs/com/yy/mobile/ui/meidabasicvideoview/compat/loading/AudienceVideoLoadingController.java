// Stand-in for the host's video loading cover: holds the snapshot and shows the loading drawable over the video until release.
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AudienceVideoLoadingController {
    public final ImageView cover;
    public String snapshot;
    private Drawable loadingDrawable;

    public AudienceVideoLoadingController(ViewGroup root, String snapshot) {
        this.snapshot = snapshot;
        cover = new ImageView(root.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void updateSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void updateLoadingDrawable(Drawable d) {
        loadingDrawable = d;
        cover.setImageDrawable(d);
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void release() {
        if (cover.getParent() != null) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
    }
}
