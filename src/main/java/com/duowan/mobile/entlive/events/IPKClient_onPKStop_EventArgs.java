/*
 * A data-free event that the bead binder matches only by its class.
 */
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStop_EventArgs {
}
