/*
 * An empty event; the SceneGiftBead binder dispatches it by type alone.
 */
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKGoing_EventArgs {
}
