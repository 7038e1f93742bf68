// Stand-in for the app's download helpers: the y2a file name of a path or url.
package com.yy.mobile.ui.utils;

public class YYDownloadUtils {
    private static final YYDownloadUtils INSTANCE = new YYDownloadUtils();

    public static YYDownloadUtils getInstance() {
        return INSTANCE;
    }

    public String getY2aFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
