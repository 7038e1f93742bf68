package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.support.v4.app.Fragment
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yymobile.core.ICoreManagerBase

/** The activity's public-chat bar model: the tip to send and whether it can be sent are set by whoever offers the tip. */
class SendPublicChatViewModule : ViewModel(), SendPublicChatModel {
    override val curTipMessage = MutableLiveData<String>()
    override val isTipCanBeSent = MutableLiveData<Boolean>()

    override fun onShowChatComponent(fragment: Fragment) {
        RxBus.getDefault().post(IChatEmotionClient_onChatInputSwitch_EventArgs(true))
    }

    override fun onSendMessage(context: Context, text: String) {
        ICoreManagerBase.getChannelLinkCore().sendPublicMessage(text)
    }
}
