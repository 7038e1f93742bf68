// Stand-in for the media SDK's play status listener.
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

public interface VideoPlayStatusListener {
    void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus status);
}
