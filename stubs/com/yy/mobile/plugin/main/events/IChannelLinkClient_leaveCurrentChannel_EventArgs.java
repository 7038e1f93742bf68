// Stand-in for the host's event: the user left the current channel.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_leaveCurrentChannel_EventArgs {
}
