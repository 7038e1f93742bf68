// Stand-in for the host's top-banner (broadcast) queue item.
package com.yymobile.core.messagequeue;

import java.util.Map;

public class BCItem {
    public String nick;
    public int type, level, giftId, count;
    public long channelId;
    public int priority;
    public String icon, url;
    public Map<String, String> info;
    public long time;
    public CharSequence commonText;

    public BCItem(String nick, int type, int level, int giftId, int count, long channelId, int priority,
                  String icon, String url, Map<String, String> info) {
        this.nick = nick;
        this.type = type;
        this.level = level;
        this.giftId = giftId;
        this.count = count;
        this.channelId = channelId;
        this.priority = priority;
        this.icon = icon;
        this.url = url;
        this.info = info;
    }

    @Override
    public String toString() {
        return "BCItem{channelId=" + channelId + ", priority=" + priority + ", time=" + time + ", text=" + commonText + ", info=" + info + "}";
    }
}
