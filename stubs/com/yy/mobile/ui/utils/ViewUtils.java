// Stand-in for the app's view helpers: a view's clicks, at most one per window.
package com.yy.mobile.ui.utils;

import android.view.View;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

public class ViewUtils {
    public static Observable<Object> clicks(View view, long windowMillis) {
        if (view == null) {
            return Observable.never();
        }
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(windowMillis, TimeUnit.MILLISECONDS);
    }
}
