// Stand-in for the host's PK marquee message (a public-chat message posted on the bus).
package com.yy.mobile.liveapi.pk;

import com.yymobile.core.channel.ChannelMessage;

public class PkChannelMessage extends ChannelMessage {
}
