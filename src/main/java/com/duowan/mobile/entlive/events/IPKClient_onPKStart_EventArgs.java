/*
 * Carries no data; receivers react to its type, for example SceneGiftBead.onPKStart.
 */
package com.duowan.mobile.entlive.events;

public class IPKClient_onPKStart_EventArgs {
}
