/*
 * Routes three event types to a MagicCrystalBallController. The grab-chest query event comes from
 * RxBus's default bus; queue execution and crystal ball broadcasts come from the plug-in's
 * PluginBus. All three subscriptions share the inherited consumer, so each object ends in
 * projectEventConsume and goes to the handler for its type.
 */
package com.yy.mobile.ui.magichat;

import com.duowan.mobile.entlive.events.IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

/**
 * Objects are ignored until bindEvent sets invoke. Dispatch depends only on the object's type, not
 * on which bus delivered it.
 */
public class MagicCrystalBallController$$EventBinder extends EventProxy<MagicCrystalBallController> {    public void projectEventConsume(Object msg) {
         if (invoke.get()) {
            if (msg instanceof IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs) {((MagicCrystalBallController) target).onQueryTurnTableGrabChest((IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs)msg);}
            if (msg instanceof IQueueClient_onExecute_EventArgs) {((MagicCrystalBallController) target).onExecute((IQueueClient_onExecute_EventArgs)msg);}
            if (msg instanceof IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs) {((MagicCrystalBallController) target).onMagicCrystalBall((IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs)msg);}
        }
    }
    @Override
    public void bindEvent(MagicCrystalBallController t) {
        // Only the first call subscribes and sets the target; repeated binds are no-ops with no
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // This type and the next are taken only from PluginBus. Posting them on RxBus's
            // default bus does not reach the controller through this binder.
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IQueueClient_onExecute_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(PluginBus.INSTANCE.get().register(IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
