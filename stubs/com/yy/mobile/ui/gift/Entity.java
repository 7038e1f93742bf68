// Stand-in for the host's big-gift queue entry.
package com.yy.mobile.ui.gift;

import com.yymobile.core.gift.GiftConfigParser;

public class Entity {
    public final Object gift;
    public final GiftConfigParser.BigGiftInfo bigGiftInfo;
    public final boolean commonAnimation;

    public Entity(Object gift, GiftConfigParser.BigGiftInfo bigGiftInfo, boolean commonAnimation) {
        this.gift = gift;
        this.bigGiftInfo = bigGiftInfo;
        this.commonAnimation = commonAnimation;
    }
}
