// Stand-in for the video SDK's renderer: puts a video surface view in its parent and holds what it is handed.
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseVideoViewController implements IVideoViewController {
    public final ViewGroup parent;
    public final View videoView;
    public final List<Object> layoutParsers;
    public int orientation;
    public boolean videoEnable = true;
    public boolean playing;
    public boolean released;

    protected BaseVideoViewController(ViewGroup parent, int orientation, List<Object> layoutParsers) {
        this.parent = parent;
        this.orientation = orientation;
        this.layoutParsers = layoutParsers;
        videoView = parent == null ? null : new View(parent.getContext());
        if (videoView != null) {
            videoView.setBackgroundColor(Color.BLACK);
            parent.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void switchOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void removeVideoView() {
        if (videoView != null && videoView.getParent() == parent) {
            parent.removeView(videoView);
        }
    }

    @Override
    public void setVideoEnable(boolean enable) {
        videoEnable = enable;
        if (videoView != null) {
            videoView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        playing = false;
    }

    @Override
    public void onResume() {
        playing = true;
    }

    @Override
    public void release() {
        removeVideoView();
        playing = false;
        released = true;
    }
}
