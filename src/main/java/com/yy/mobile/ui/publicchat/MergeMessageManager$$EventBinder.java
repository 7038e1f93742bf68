/*
 * Routes RxBus EnterMessageShowEvent posts to a MergeMessageManager's onMergeMessageShow. The
 * compareAndSet lets only the first bindEvent call set the target and subscribe, and
 * projectEventConsume forwards events only while invoke is true.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;

public class MergeMessageManager$$EventBinder extends EventProxy<MergeMessageManager> {    public void projectEventConsume(Object msg) {
         if (invoke.get()) {
            if (msg instanceof EnterMessageShowEvent) {((MergeMessageManager) target).onMergeMessageShow((EnterMessageShowEvent)msg);}
        }
    }
    @Override
    public void bindEvent(MergeMessageManager t) {
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(RxBus.getDefault().register(EnterMessageShowEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
