package com.yy.mobile.ui.publicchat

import com.yymobile.core.channel.ChannelMessage

/** Several public-chat messages of one type shown as one line; [index] is the one shown now. */
class MergeChannelMessage : ChannelMessage() {
    enum class MergeMessageType { ENTER, GIFT } // only ENTER is merged (MergeMessageManager.isAllowMerge)

    lateinit var mergeType: MergeMessageType
    var from: String = ""
    var index = 0
    val mergeMsgList: MutableList<ChannelMessage> = ArrayList()

    fun addMergeMessageInfo(msg: ChannelMessage) {
        mergeMsgList.add(msg)
    }
}
