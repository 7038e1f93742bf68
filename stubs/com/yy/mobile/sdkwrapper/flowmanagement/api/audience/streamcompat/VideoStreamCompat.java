// Stand-in for the media SDK's stream list: holds the streams' uids it is handed and posts the size change.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;

public class VideoStreamCompat {
    private static final VideoStreamCompat INSTANCE = new VideoStreamCompat();
    private long[] streamUids = new long[0];

    public static VideoStreamCompat getInstance() {
        return INSTANCE;
    }

    public void setStreamUids(long... uids) {
        boolean changed = uids.length != streamUids.length;
        streamUids = uids.clone();
        if (changed) {
            RxBus.getDefault().post(new VideoStreamListSizeChangeEvent());
        }
    }

    public long getSecondVideoStreamUid() {
        return streamUids.length >= 2 ? streamUids[1] : 0L;
    }

    public int getVideoStreamListSize() {
        return streamUids.length;
    }
}
