package com.duowan.mobile.entlive.events;

/** Hide the hot-gift guide. */
public class IPKClient_hidHotGiftGuid_EventArgs {
}
