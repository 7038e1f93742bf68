// Stand-in for the host's Rx view controller: a view controller whose streams end when it is destroyed.
package com.yy.live.livetemplate;

import com.yy.mobile.ui.utils.AbstractViewController;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

public abstract class RxViewController extends AbstractViewController {
    private final CompletableSubject destroyed = CompletableSubject.create();

    public <T> ObservableTransformer<T, T> bindViewLifeCycle() {
        return upstream -> upstream.takeUntil(destroyed.toObservable());
    }

    @Override
    public void destroy() {
        destroyed.onComplete();
        super.destroy();
    }
}
