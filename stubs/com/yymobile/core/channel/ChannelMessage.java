// Stand-in for the host's public-chat message.
package com.yymobile.core.channel;

import android.text.Spannable;
import android.widget.TextView;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelMessage {
    public String nickname;
    public long uid;
    public int nobleLevel;
    public int vulgarLevel;
    public Map<String, String> tailMap = new HashMap<>();
    public List<Object> medalEntryList;
    public long sid;
    public Spannable spannable;
    /** The TextView the message is shown in, and the tag that binds it there. */
    public WeakReference<TextView> spannableTarget;
    public Object uniqueId;
}
