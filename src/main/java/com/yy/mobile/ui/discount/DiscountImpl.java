package com.yy.mobile.ui.discount;

import com.yy.android.sniper.api.darts.DartsTransfer;

public class DiscountImpl extends DartsTransfer implements IDiscountCore {
    /** How often the registry told this core it was created. */
    public int createdCalls;

    @Override
    public void onDartsCreated() {
        createdCalls++;
    }
}
