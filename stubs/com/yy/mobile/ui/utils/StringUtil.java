// Stand-in for the app's string helper: cuts a string to at most maxLen characters, marking the cut with "...".
package com.yy.mobile.ui.utils;

public class StringUtil {
    public static String shortString(String s, int maxLen) {
        if (s == null || s.length() <= maxLen) {
            return s;
        }
        return s.substring(0, maxLen) + "...";
    }
}
