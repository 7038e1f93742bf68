package com.duowan.mobile.entlive.events;

/** Posted on PluginBus when the week-star animation ends without a chest. */
public class IWeekStarClient_weekStarUIclose_EventArgs {
}
