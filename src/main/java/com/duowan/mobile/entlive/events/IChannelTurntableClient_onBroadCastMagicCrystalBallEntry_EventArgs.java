/*
 * Holds two values, set once in the constructor and exposed as final fields: an int combo level
 * and the gift protocol object passed with it. Neither value is checked, so the protocol may be
 * null.
 */
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftProtocol;

/** Whole-server magic crystal ball broadcast, with its combo level. */
public class IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs {
    public final int comboLevel;
    public final GiftProtocol.ComboAllChannelNotifyMobBC protocol;

    public IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs(int comboLevel, GiftProtocol.ComboAllChannelNotifyMobBC protocol) {
        this.comboLevel = comboLevel;
        this.protocol = protocol;
    }
}
