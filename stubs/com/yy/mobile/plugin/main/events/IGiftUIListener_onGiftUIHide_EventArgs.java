// Stand-in for the host's event IGiftUIListener_onGiftUIHide.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIHide_EventArgs {
}
