// Stand-in for the host's gift configuration: holds the gift icons the host configured.
package com.yymobile.core.gift;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    public final Map<Integer, String> giftIconPaths = new ConcurrentHashMap<>();

    public static GiftConfigParser getInstance() {
        return INSTANCE;
    }

    public String getGiftIconPath(int giftId) {
        return giftIconPaths.get(giftId);
    }

    public static class BigGiftInfo {
        public String mobileSvgUrl;
        public String mobileY2aPath;
        public int frame;
        public int duration;
    }
}
