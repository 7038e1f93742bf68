// Stand-in for the app's Rx helpers: an error consumer that logs.
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;
import io.reactivex.functions.Consumer;

public class RxUtils {
    public static Consumer<Throwable> errorConsumer(String tag) {
        return errorConsumer(tag, "error");
    }

    public static Consumer<Throwable> errorConsumer(String tag, String msg) {
        return t -> MLog.error(tag, msg, t);
    }
}
