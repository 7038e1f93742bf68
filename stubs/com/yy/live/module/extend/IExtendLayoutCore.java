// Stand-in for the host's extend layout core interface (a key of the plug-in's Darts registry).
package com.yy.live.module.extend;

public interface IExtendLayoutCore {
}
