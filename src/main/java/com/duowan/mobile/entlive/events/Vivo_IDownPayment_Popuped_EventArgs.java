/*
 * An empty event class with no data; only its type carries meaning.
 */
package com.duowan.mobile.entlive.events;

public class Vivo_IDownPayment_Popuped_EventArgs {
}
