/*
 * An empty class with no fields or methods of its own.
 */
package com.duowan.mobile.entlive;

public class AudienceVideoViewFragmentWrapper {
}
