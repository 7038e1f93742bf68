// Stand-in for the host's revenue message: built from a notice content {"text", optional "priority"}.
package com.yymobile.core.comfunctionnotice;

import android.text.Spannable;
import android.text.SpannableString;
import org.json.JSONObject;

public class CommonRevenueMessage {
    public Spannable spannable;
    private Integer priority;

    public interface IHandler {
        void onHandler(CommonRevenueMessage message);
    }

    /** Hands the message to the handler; nothing when the content has no text. */
    public static void build(JSONObject content, IHandler handler) {
        if (content == null || content.optString("text").isEmpty()) {
            return;
        }
        CommonRevenueMessage msg = new CommonRevenueMessage();
        msg.spannable = new SpannableString(content.optString("text"));
        if (content.has("priority")) {
            msg.priority = content.optInt("priority");
        }
        handler.onHandler(msg);
    }

    public int getPriority(int defaultPriority) {
        return priority != null ? priority : defaultPriority;
    }
}
