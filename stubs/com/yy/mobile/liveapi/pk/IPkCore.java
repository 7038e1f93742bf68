// Stand-in for the host's PK core API (the plug-in implements it: PkCoreImpl).
package com.yy.mobile.liveapi.pk;

public interface IPkCore {
    boolean isPkShow();
}
