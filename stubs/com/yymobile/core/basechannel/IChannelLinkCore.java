// Stand-in for the host's channel core: Host holds the channel state the host sets and the room's public-chat messages.
package com.yymobile.core.basechannel;

import android.text.SpannableString;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import java.util.ArrayList;
import java.util.List;

public interface IChannelLinkCore {
    boolean isGameTeplate();

    void appendChannelMsg(ChannelMessage msg);

    boolean isOpenMic();

    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();

    void sendPublicMessage(String text);

    class Host implements IChannelLinkCore {
        public ChannelInfo currentChannelInfo = new ChannelInfo();
        public boolean gameTemplate;
        public boolean openMic;
        public long currentTopMicId;
        public ChannelState channelState = ChannelState.In_Channel;
        public final List<ChannelMessage> messages = new ArrayList<>();

        public boolean isGameTeplate() {
            return gameTemplate;
        }

        public void appendChannelMsg(ChannelMessage msg) {
            messages.add(msg);
        }

        public boolean isOpenMic() {
            return openMic;
        }

        public ChannelState getChannelState() {
            return channelState;
        }

        public ChannelInfo getCurrentChannelInfo() {
            return currentChannelInfo;
        }

        public long getCurrentTopMicId() {
            return currentTopMicId;
        }

        public void sendPublicMessage(String text) {
            ChannelMessage msg = new ChannelMessage();
            msg.uid = LoginUtil.getUid();
            msg.sid = currentChannelInfo.topSid;
            msg.spannable = new SpannableString(text);
            appendChannelMsg(msg);
        }
    }
}
