// Stand-in for the host's MVP presenter interface.
package com.yy.mobile.mvp;

public interface MvpPresenter<V> {
}
