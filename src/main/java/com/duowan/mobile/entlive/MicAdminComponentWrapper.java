/*
 * An empty class that adds nothing to Object's members.
 */
package com.duowan.mobile.entlive;

public class MicAdminComponentWrapper {
}
