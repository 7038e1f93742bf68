/*
 * Connects a NewAudienceVideoViewFragment to three event types on RxBus's default bus, without a
 * base class. bindEvent subscribes one shared consumer to each type, and projectEventConsume hands
 * each object to the fragment method for that type. unBindEvent disposes the subscriptions and
 * forgets the fragment. The invoke flag guards both ends, so objects arriving outside a bind are
 * dropped and a second bind before an unbind changes nothing.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NewAudienceVideoViewFragment$$EventBinder implements EventBinder {
    private final AtomicBoolean invoke = new AtomicBoolean(false);
    private NewAudienceVideoViewFragment target;
    private final List<Disposable> mSniperDisposableList = new ArrayList<>();
    /**
     * One consumer is shared by all three subscriptions, so every type ends in
     * projectEventConsume.
     */
    private final Consumer<Object> mProjectConsumer = this::projectEventConsume;

    public void projectEventConsume(Object msg) {
        // The type tests are separate ifs, so each one runs for every message.
        if (invoke.get()) {
            if (msg instanceof IChannelLinkClient_onPowerUserOpenMic_EventArgs) {target.onSwitchToAnchorMode((IChannelLinkClient_onPowerUserOpenMic_EventArgs) msg);}
            if (msg instanceof SlideChannelEvent) {target.onSlideChannel((SlideChannelEvent) msg);}
            if (msg instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {target.onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) msg);}
        }
    }

    @Override
    public void bindEvent(Object t) {
        if (invoke.compareAndSet(false, true)) {
            // bindEvent takes any Object, and anything other than the fragment fails at this cast.
            target = (NewAudienceVideoViewFragment) t;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onPowerUserOpenMic_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(SlideChannelEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void unBindEvent() {
        for (Disposable d : mSniperDisposableList) {
            // Disposing ends each subscription, so no further events reach the fragment.
            d.dispose();
        }
        // Clearing the list lets a later bind start with only its own three subscriptions.
        mSniperDisposableList.clear();
        // Resetting the flag allows a later bindEvent to subscribe again and stops any late
        // delivery from reaching projectEventConsume's handlers.
        invoke.set(false);
        // Dropped last, so the binder keeps no reference to the fragment after unbinding.
        target = null;
    }
}
