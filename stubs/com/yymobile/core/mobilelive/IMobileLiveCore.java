// Stand-in for the host's mobile-live core: Host answers whether the signed-in user is the anchor of this live.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();

    class Host implements IMobileLiveCore {
        public boolean loginUserMobileLive;

        public boolean isLoginUserMobileLive() {
            return loginUserMobileLive;
        }
    }
}
