// Stand-in for the host's web-page event listener: what the web fragment reports.
package com.yy.mobile.ylink.bridge.coreapi;

import android.view.View;
import android.webkit.WebView;

public interface IWebViewEventListener {
    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onViewCreated(View view);
}
