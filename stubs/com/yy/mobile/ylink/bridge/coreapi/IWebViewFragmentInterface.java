// Stand-in for the host's web fragment interface.
package com.yy.mobile.ylink.bridge.coreapi;

public interface IWebViewFragmentInterface {
    void setEnablePullRefresh(boolean enable);
}
