package com.duowan.mobile.entlive.events;

/** A power user opened the mic: the room switches to anchor mode. */
public class IChannelLinkClient_onPowerUserOpenMic_EventArgs {
}
