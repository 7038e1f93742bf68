// Stand-in for the host's animation notice: {"url", "location", "topBannerInfo": {"bgImageUrl", "channelId", "text"}}.
package com.yymobile.core.comfunctionnotice;

import java.io.File;
import org.json.JSONObject;

public class CommonAnimationMessage {
    public String url;
    public int location;
    public File path;
    public String fileName;
    public File dir;
    public int type;
    public TopBannerInfo topBannerInfo;

    public static class TopBannerInfo {
        public String bgImageUrl;
        public long channelId;
        public CharSequence textSpan;
    }

    public static CommonAnimationMessage fromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        CommonAnimationMessage msg = new CommonAnimationMessage();
        msg.url = json.optString("url");
        msg.location = json.optInt("location");
        JSONObject banner = json.optJSONObject("topBannerInfo");
        if (banner == null) {
            banner = new JSONObject();
        }
        msg.topBannerInfo = new TopBannerInfo();
        msg.topBannerInfo.bgImageUrl = banner.optString("bgImageUrl");
        msg.topBannerInfo.channelId = banner.optLong("channelId");
        msg.topBannerInfo.textSpan = banner.optString("text");
        return msg;
    }
}
