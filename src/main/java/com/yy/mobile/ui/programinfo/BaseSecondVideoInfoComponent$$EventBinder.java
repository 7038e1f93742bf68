/*
 * Connects a BaseSecondVideoInfoComponent to the RxBus for eight event types. bindEvent stores the
 * target and subscribes one shared consumer, mProjectConsumer, to each event class, keeping every
 * subscription in mSniperDisposableList. Each incoming message then goes through
 * projectEventConsume, which casts it and calls the matching handler on the target. The component
 * calls bindEvent from onViewCreated and unBindEvent from onDestroyView, so handlers only run
 * between those two points.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;

/**
 * Each branch below maps one event class to one handler method on the target; adding a handler
 * needs both a branch here and a register call in bindEvent.
 */
public class BaseSecondVideoInfoComponent$$EventBinder extends EventProxy<BaseSecondVideoInfoComponent> {    public void projectEventConsume(Object msg) {
         // Messages that arrive while the bound flag is false are dropped. The instanceof checks
         // are independent, not else-if, so a message matching several listed types would reach
         // each matching handler.
         if (invoke.get()) {
            if (msg instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {((BaseSecondVideoInfoComponent) target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)msg);}
            if (msg instanceof ISubscribeClient_onSubscribeResult_EventArgs) {((BaseSecondVideoInfoComponent) target).onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs)msg);}
            if (msg instanceof ISubscribeClient_onUnSubscribeResult_EventArgs) {((BaseSecondVideoInfoComponent) target).onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs)msg);}
            if (msg instanceof VideoStreamListSizeChangeEvent) {((BaseSecondVideoInfoComponent) target).onVideoStreamSizeChanged((VideoStreamListSizeChangeEvent)msg);}
            if (msg instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {((BaseSecondVideoInfoComponent) target).onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs)msg);}
            if (msg instanceof ITouchClearScreen_EventArgs) {((BaseSecondVideoInfoComponent) target).onSwipeLandScape((ITouchClearScreen_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {((BaseSecondVideoInfoComponent) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {((BaseSecondVideoInfoComponent) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)msg);}
        }
    }
    @Override
    public void bindEvent(BaseSecondVideoInfoComponent t) {
        // compareAndSet lets registration run only on the transition from unbound to bound. A
        // second call while already bound does nothing, so subscriptions are not duplicated and
        // target stays the first component.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(VideoStreamListSizeChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            // The three registrations that pass an extra true are for the three handlers the
            // component marks @BusEvent(sync = true): onSwipeLandScape, leaveCurrentChannel and
            // onJoinChannelSuccess.
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
