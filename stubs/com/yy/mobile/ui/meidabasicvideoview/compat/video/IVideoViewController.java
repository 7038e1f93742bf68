// Stand-in for the video SDK's video view controller interface.
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

public interface IVideoViewController {
    void switchOrientation(int orientation);

    void removeVideoView();

    void setVideoEnable(boolean enable);

    void onStop();

    void onResume();

    void release();
}
