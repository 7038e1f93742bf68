// Stand-in for the host's React Native fragment core interface (a key of the plug-in's Darts registry).
package com.yymobile.core.rn;

public interface IRnFragmentCore {
}
