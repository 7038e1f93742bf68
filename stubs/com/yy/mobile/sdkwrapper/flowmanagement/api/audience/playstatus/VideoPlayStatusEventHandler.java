// Stand-in for the media SDK's play status hub: status per uid, told to its listeners.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPlayStatusEventHandler {
    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();
    private final List<VideoPlayStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, VideoPlayStatus> statuses = new HashMap<>();

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    public void addVideoPlayStatusListener(VideoPlayStatusListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeVideoPlayStatusListener(VideoPlayStatusListener l) {
        listeners.remove(l);
    }

    public VideoPlayStatus getVideoPlayStatus(long uid) {
        VideoPlayStatus s = statuses.get(uid);
        return s == null ? VideoPlayStatus.STOP : s;
    }

    public void onPlayStatusChanged(VideoPlayInfo info, VideoPlayStatus status) {
        statuses.put(info.uid, status);
        for (VideoPlayStatusListener l : listeners) {
            l.onPlayStatusChanged(info, status);
        }
    }
}
