// Stand-in for the media SDK's video play status.
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

public enum VideoPlayStatus {
    STOP, PLAYING
}
