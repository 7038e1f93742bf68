/*
 * Routes three channel-link events from the default RxBus to a NewStarRankController. bindEvent
 * sets the target once and subscribes the shared consumer to each event type, and
 * projectEventConsume casts each arriving message and calls the matching handler on the target.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;

public class NewStarRankController$$EventBinder extends EventProxy<NewStarRankController> {    public void projectEventConsume(Object msg) {
         // Messages are dropped while the invoke flag is false, that is, before bindEvent has run.
         if (invoke.get()) {
            if (msg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {((NewStarRankController) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {((NewStarRankController) target).updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {((NewStarRankController) target).onLeaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)msg);}
        }
    }
    @Override
    public void bindEvent(NewStarRankController t) {
        // compareAndSet lets binding happen only once; a second bindEvent call, even with another
        // target, keeps the first target and its subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            // Each subscription's disposable is kept in mSniperDisposableList, the list held by
            // the base class; the two true flags are passed straight to RxBus.register.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
