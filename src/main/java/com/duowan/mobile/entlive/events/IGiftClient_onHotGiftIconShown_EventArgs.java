/*
 * Carries one final flag, fixed at construction: whether the icon is shown.
 */
package com.duowan.mobile.entlive.events;

public class IGiftClient_onHotGiftIconShown_EventArgs {
    public final boolean mIsShown;

    public IGiftClient_onHotGiftIconShown_EventArgs(boolean isShown) {
        mIsShown = isShown;
    }
}
