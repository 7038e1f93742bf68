// Stand-in for the host's danmu (bullet comment) layer: holds the messages appended.
package com.yy.live.module.giftdanmu;

import android.app.Activity;
import com.yymobile.core.channel.ChannelMessage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveDanMuUtil {
    private static final LiveDanMuUtil INSTANCE = new LiveDanMuUtil();
    public final List<ChannelMessage> danmu = new CopyOnWriteArrayList<>();

    public static LiveDanMuUtil getInstance() {
        return INSTANCE;
    }

    public void appendDanmu(ChannelMessage msg, Activity activity) {
        danmu.add(msg);
    }
}
