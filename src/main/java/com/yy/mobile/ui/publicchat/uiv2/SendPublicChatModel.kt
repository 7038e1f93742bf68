/*
 * Contract for the public-chat bar: two observable tip values, plus calls that open the chat input
 * and send text.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.content.Context
import android.support.v4.app.Fragment

interface SendPublicChatModel {
    val curTipMessage: LiveData<String>
    val isTipCanBeSent: LiveData<Boolean>
    fun onShowChatComponent(fragment: Fragment)
    fun onSendMessage(context: Context, text: String)
}
