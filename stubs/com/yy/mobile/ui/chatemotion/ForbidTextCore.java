// Stand-in for the host's forbidden-text core interface (a key of the plug-in's Darts registry).
package com.yy.mobile.ui.chatemotion;

public interface ForbidTextCore {
}
