// Stand-in for the host's event IGiftUIListener_onGiftIconChangeNotify.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftIconChangeNotify_EventArgs {
}
