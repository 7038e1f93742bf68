package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.userinterfaceQueue.QueueMessage;

/** A queued UI message whose turn has come. */
public class IQueueClient_onExecute_EventArgs {
    public final QueueMessage mMessage;

    public IQueueClient_onExecute_EventArgs(QueueMessage message) {
        mMessage = message;
    }
}
