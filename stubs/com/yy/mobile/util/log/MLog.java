// Stand-in for the app's log library: writes to standard output.
package com.yy.mobile.util.log;

public class MLog {
    private static void log(String level, Object tag, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        System.out.println(level + "/" + tag + ": " + msg);
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void debug(Object tag, String format, Object... args) {
        log("D", tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        log("I", tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        log("W", tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        log("E", tag, format, args);
    }

    public static void error(Object tag, Throwable t) {
        log("E", tag, String.valueOf(t));
    }

    public static void error(Object tag, String msg, Throwable t) {
        log("E", tag, msg + ": " + t);
    }
}
