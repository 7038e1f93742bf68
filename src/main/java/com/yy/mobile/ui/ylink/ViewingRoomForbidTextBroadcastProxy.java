/*
 * Holds DefaultForbidText, the ForbidTextCore that DartsFactoryTest expects the core manager to
 * return.
 */
package com.yy.mobile.ui.ylink;

import com.yy.mobile.ui.chatemotion.ForbidTextCore;

public class ViewingRoomForbidTextBroadcastProxy {
    public static class DefaultForbidText implements ForbidTextCore {
    }
}
