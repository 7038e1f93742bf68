// Stand-in for the host's event: the user joined a channel.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onJoinChannelSuccess_EventArgs {
}
