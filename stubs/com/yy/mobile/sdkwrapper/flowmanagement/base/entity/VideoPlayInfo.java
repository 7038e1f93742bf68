// Stand-in for the media SDK's description of a playing stream.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoPlayInfo {
    public long uid;
    public int micPos;
    public boolean isMixLayout;

    public VideoPlayInfo(long uid, int micPos, boolean isMixLayout) {
        this.uid = uid;
        this.micPos = micPos;
        this.isMixLayout = isMixLayout;
    }
}
