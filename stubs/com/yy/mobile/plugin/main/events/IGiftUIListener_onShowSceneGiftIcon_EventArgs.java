// Stand-in for the host's event IGiftUIListener_onShowSceneGiftIcon.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onShowSceneGiftIcon_EventArgs {
}
