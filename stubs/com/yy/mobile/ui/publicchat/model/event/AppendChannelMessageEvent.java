// Stand-in for the host's public-chat event: a message to append to the public chat.
package com.yy.mobile.ui.publicchat.model.event;

import com.yymobile.core.channel.ChannelMessage;

public class AppendChannelMessageEvent {
    public final ChannelMessage msg;

    public AppendChannelMessageEvent(ChannelMessage msg) {
        this.msg = msg;
    }
}
