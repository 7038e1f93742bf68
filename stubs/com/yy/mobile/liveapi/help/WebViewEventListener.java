// Stand-in for the host's web event adapter: every callback does nothing unless overridden.
package com.yy.mobile.liveapi.help;

import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

public class WebViewEventListener implements IWebViewEventListener {
    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onViewCreated(View view) {
    }
}
