// Stand-in for the app's screen helper.
package com.yy.mobile.util;

import com.yy.mobile.config.BasicConfig;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int dip2px(int dp) {
        return (int) (ResolutionUtils.convertDpToPixel(dp, BasicConfig.getInstance().getAppContext()) + 0.5f);
    }
}
