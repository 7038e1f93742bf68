// Stand-in for the host's event IGiftUIListener_onGiftUICreated.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUICreated_EventArgs {
}
