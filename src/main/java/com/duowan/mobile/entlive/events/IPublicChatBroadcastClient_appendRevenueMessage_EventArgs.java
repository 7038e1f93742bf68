/*
 * Pairs a revenue message with a priority from the public chat revenue controller. Both are final,
 * public and unchecked, so either may be null.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yymobile.core.comfunctionnotice.CommonRevenueMessage;

public class IPublicChatBroadcastClient_appendRevenueMessage_EventArgs {
    public final CommonRevenueMessage message;
    public final PublicChatRevenueController.Priority priority;

    public IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(CommonRevenueMessage message, PublicChatRevenueController.Priority priority) {
        this.message = message;
        this.priority = priority;
    }
}
