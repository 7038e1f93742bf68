/*
 * Routes bus events to a SceneGiftBead. bindEvent subscribes one inherited consumer to nineteen
 * event types: eighteen on RxBus's default bus and one on the plug-in's PluginBus.
 * projectEventConsume then passes each delivered object to the bead method for its type. Each type
 * appears exactly once in the registrations and once in the dispatch tests, in the same order. A
 * new event needs both: without the registration its test never fires, and without the test its
 * objects are dropped.
 */
package com.yy.mobile.ui.profile.bead;

import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowSceneGiftIcon_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;

/**
 * The consumer the registrations subscribe ends here, whichever bus delivered the object.
 */
public class SceneGiftBead$$EventBinder extends EventProxy<SceneGiftBead> {    public void projectEventConsume(Object msg) {
         // Nothing is forwarded until bindEvent sets invoke. The tests below are separate ifs, not
         // else-ifs, so every test runs for each message; an object matching two types would reach
         // two handlers.
         if (invoke.get()) {
            // This handler's name differs from its event's: an icon-change notice triggers
            // performRefreshLayout.
            if (msg instanceof IGiftUIListener_onGiftIconChangeNotify_EventArgs) {((SceneGiftBead) target).performRefreshLayout((IGiftUIListener_onGiftIconChangeNotify_EventArgs)msg);}
            if (msg instanceof IWebViewClient_openActWindow_EventArgs) {((SceneGiftBead) target).openActWindow((IWebViewClient_openActWindow_EventArgs)msg);}
            // The scene packet's open, query and close notices, here and in the next few tests,
            // all arrive on RxBus's default bus.
            if (msg instanceof ScenePacketOpenNotifyEventArgs) {((SceneGiftBead) target).onScenePacketOpen((ScenePacketOpenNotifyEventArgs)msg);}
            // Joining, updating and leaving the current channel go to three separate handlers,
            // here and further down.
            if (msg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {((SceneGiftBead) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)msg);}
            if (msg instanceof IAuthClient_onLoginSucceed_EventArgs) {((SceneGiftBead) target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs)msg);}
            if (msg instanceof ScenePacketQueryNotifyEventArgs) {((SceneGiftBead) target).onScenePacketQuery((ScenePacketQueryNotifyEventArgs)msg);}
            if (msg instanceof ScenePacketCloseNotifyEventArgs) {((SceneGiftBead) target).onScenePacketClose((ScenePacketCloseNotifyEventArgs)msg);}
            // MiPacketInfo is not an EventArgs type, but it is subscribed and matched the same
            // way, as the object itself.
            if (msg instanceof MiPacketInfo) {((SceneGiftBead) target).onMiPacketInfo((MiPacketInfo)msg);}
            // PK start, going and stop each have their own handler. The example host's RxBus post
            // of a PK start lands on onPKStart through this test when the bead is bound.
            if (msg instanceof IPKClient_onPKStart_EventArgs) {((SceneGiftBead) target).onPKStart((IPKClient_onPKStart_EventArgs)msg);}
            if (msg instanceof IPKClient_onPKGoing_EventArgs) {((SceneGiftBead) target).onPkGoing((IPKClient_onPKGoing_EventArgs)msg);}
            if (msg instanceof IPKClient_onPKStop_EventArgs) {((SceneGiftBead) target).onPKStop((IPKClient_onPKStop_EventArgs)msg);}
            if (msg instanceof IGiftUIListener_onShowSceneGiftIcon_EventArgs) {((SceneGiftBead) target).onShowSceneGiftIcon((IGiftUIListener_onShowSceneGiftIcon_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {((SceneGiftBead) target).updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs)msg);}
            if (msg instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {((SceneGiftBead) target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs)msg);}
            // The only type taken from PluginBus, so posting it on RxBus's default bus does not
            // reach the bead through this binder.
            if (msg instanceof IGiftClient_onHotGiftIconShown_EventArgs) {((SceneGiftBead) target).onHotGiftIconShown((IGiftClient_onHotGiftIconShown_EventArgs)msg);}
            if (msg instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {((SceneGiftBead) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)msg);}
            // Gift UI show, hide and created map to onShowGiftComponent, onHideGiftComponent and
            // onGiftUICreated, names that differ from their events'.
            if (msg instanceof IGiftUIListener_onGiftUIShow_EventArgs) {((SceneGiftBead) target).onShowGiftComponent((IGiftUIListener_onGiftUIShow_EventArgs)msg);}
            if (msg instanceof IGiftUIListener_onGiftUIHide_EventArgs) {((SceneGiftBead) target).onHideGiftComponent((IGiftUIListener_onGiftUIHide_EventArgs)msg);}
            if (msg instanceof IGiftUIListener_onGiftUICreated_EventArgs) {((SceneGiftBead) target).onGiftUICreated((IGiftUIListener_onGiftUICreated_EventArgs)msg);}
        }
    }
    /**
     * Called with the bead to receive events; the bus subscriptions live in the inherited list,
     * where they stay reachable for disposal.
     */
    @Override
    public void bindEvent(SceneGiftBead t) {
        // compareAndSet lets only the first call subscribe. Later calls keep the first bead and
        // create no duplicate subscriptions, so each event is delivered once.
        if (invoke.compareAndSet(false, true)) {
            // Set before the first subscribe, so an event delivered during subscription already
            // has a target.
            target = t;
            // Registrations differ in whether they pass a third flag: the hot gift icon and the
            // three gift UI types use the three-argument overload, and the rest use two. What each
            // flag does is decided inside the bus classes.
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftIconChangeNotify_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_openActWindow_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ScenePacketOpenNotifyEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ScenePacketQueryNotifyEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ScenePacketCloseNotifyEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(MiPacketInfo.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStart_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKGoing_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPKClient_onPKStop_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onShowSceneGiftIcon_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            // Goes to PluginBus.INSTANCE.get() instead of RxBus.getDefault(), matching the single
            // dispatch test that expects it from the plug-in.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IGiftClient_onHotGiftIconShown_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
            // Together with the next two, these are the three gift UI lifecycle events, all
            // subscribed with the extra flag.
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIShow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIHide_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUICreated_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
