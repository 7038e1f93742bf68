/*
 * Delivers bus events to a CommonFuncNoticeController. bindEvent subscribes the inherited consumer
 * to two types on RxBus's default bus. projectEventConsume then passes each received object to the
 * controller's handler for its type.
 */
package com.yy.live.module.commonfuncnotice;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeEventArgs;

/**
 * Drops everything until bindEvent sets invoke. The two tests are separate ifs, so an object
 * matching both types would reach both handlers.
 */
public class CommonFuncNoticeController$$EventBinder extends EventProxy<CommonFuncNoticeController> {    public void projectEventConsume(Object msg) {
         if (invoke.get()) {
            if (msg instanceof CommonFuncNoticeEventArgs) {((CommonFuncNoticeController) target).showCommonFuncNotice((CommonFuncNoticeEventArgs)msg);}
            if (msg instanceof PkChannelMessage) {((CommonFuncNoticeController) target).reciveChannelPkMarqueeMsg((PkChannelMessage)msg);}
        }
    }
    @Override
    public void bindEvent(CommonFuncNoticeController t) {
        // compareAndSet lets only the first call subscribe. Later calls keep the first target and
        // add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(RxBus.getDefault().register(CommonFuncNoticeEventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(PkChannelMessage.class, true).subscribe(mProjectConsumer));
        }
    }
}
