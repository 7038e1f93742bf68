// Stand-in for the app's event bus library: delivers each posted event to the observers registered for its class.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Synchronous: delivered on the posting thread. */
    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** Delivered on the main thread. */
    public <T> Observable<T> register(Class<T> eventType, boolean generated) {
        return register(eventType, generated, false);
    }

    public <T> Observable<T> register(Class<T> eventType, boolean generated, boolean sync) {
        return sync ? register(eventType) : register(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
