// Stand-in for the host's event IGiftUIListener_onGiftUIShow.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIShow_EventArgs {
}
