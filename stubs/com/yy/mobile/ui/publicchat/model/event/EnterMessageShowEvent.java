// Stand-in for the host's public-chat event: a merged enter message is now shown in its TextView.
package com.yy.mobile.ui.publicchat.model.event;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;

public class EnterMessageShowEvent {
    public final MergeChannelMessage mergeChannelMessage;

    public EnterMessageShowEvent(MergeChannelMessage mergeChannelMessage) {
        this.mergeChannelMessage = mergeChannelMessage;
    }
}
