// Stand-in for the host's gift core (server side). Host counts free-gift queries and answers the two states
// from what the host set.
package com.yymobile.core.gift;

public interface IGiftCore {
    void queryFreeGift();

    boolean isChatEmotionShown();

    boolean getIsFromWallThumpPay();

    class Host implements IGiftCore {
        public int freeGiftQueries;
        public boolean chatEmotionShown;
        public boolean fromWallThumpPay;

        @Override
        public void queryFreeGift() {
            freeGiftQueries++;
        }

        @Override
        public boolean isChatEmotionShown() {
            return chatEmotionShown;
        }

        @Override
        public boolean getIsFromWallThumpPay() {
            return fromWallThumpPay;
        }
    }
}
