// Stand-in for the host's public-chat message of a common-function notice.
package com.yymobile.core.comfunctionnotice;

import com.yymobile.core.channel.ChannelMessage;

public class CommonFuncNoticeMessage extends ChannelMessage {
    public int priority;
}
