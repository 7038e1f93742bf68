// Stand-in for the host's event IAuthClient_onLoginSucceed.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLoginSucceed_EventArgs {
}
