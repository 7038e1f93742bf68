// Stand-in for the media SDK's audience video switch: holds whether video (not audio only) is on.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable;

public class AudienceVideoEnableManager {
    private static final AudienceVideoEnableManager INSTANCE = new AudienceVideoEnableManager();
    public boolean videoEnable = true;

    public static AudienceVideoEnableManager getInstance() {
        return INSTANCE;
    }

    public boolean isVideoEnable() {
        return videoEnable;
    }
}
