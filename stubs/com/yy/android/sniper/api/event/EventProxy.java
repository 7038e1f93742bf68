// Stand-in for the sniper event framework: base of the generated X$$EventBinder classes.
package com.yy.android.sniper.api.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EventProxy<T extends EventCompat> implements EventBinder {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = msg -> projectEventConsume(msg);

    public abstract void bindEvent(T t);

    @SuppressWarnings("unchecked")
    @Override
    public final void bindEvent(Object t) {
        bindEvent((T) t);
    }

    public void projectEventConsume(Object msg) {
    }

    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            d.dispose();
        }
        mSniperDisposableList.clear();
        invoke.set(false);
        target = null;
    }
}
