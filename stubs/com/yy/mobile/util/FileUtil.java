// Stand-in for the app's file helpers.
package com.yy.mobile.util;

import java.io.File;

public class FileUtil {
    public static boolean removeDir(String path) {
        return path != null && remove(new File(path));
    }

    private static boolean remove(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                remove(c);
            }
        }
        return f.delete();
    }
}
