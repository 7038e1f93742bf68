// Stand-in for the host's subscribe (follow) core: Host holds the followed uids and answers a follow with its result event.
package com.yymobile.core.subscribe;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Observable;

public interface ISubscribeCore {
    Observable<Boolean> querySubscribeObservable(long uid);

    void subscribe(long uid);

    class Host implements ISubscribeCore {
        public final Set<Long> subscribed = new CopyOnWriteArraySet<>();
        public String failWith;  // non-null: the server refuses the next follows with this message ("" = none)

        @Override
        public Observable<Boolean> querySubscribeObservable(final long uid) {
            return Observable.fromCallable(() -> subscribed.contains(uid));
        }

        @Override
        public void subscribe(long uid) {
            boolean ok = failWith == null;
            if (ok) {
                subscribed.add(uid);
            }
            RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(uid, ok, ok ? null : failWith));
        }
    }
}
