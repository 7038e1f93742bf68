// Stand-in for the app's string helpers.
package com.yy.mobile.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int safeParseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean safeParseBoolean(String s) {
        return s != null && Boolean.parseBoolean(s.trim());
    }
}
