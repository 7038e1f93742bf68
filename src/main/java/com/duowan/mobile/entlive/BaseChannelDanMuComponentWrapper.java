/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.duowan.mobile.entlive;

public class BaseChannelDanMuComponentWrapper {
}
