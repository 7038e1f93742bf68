// Stand-in for the host's necklace API: the configuration handed to a bead factory.
package com.yy.mobile.liveapi.necklace;

public class BeadsConfig {
}
