// Stand-in for the host's web-fragment API: Host creates a WebFragment, an Android WebView that loads the url
// and reports to its listener (onViewCreated; onPageFinished/onReceivedError through its WebViewClient).
package com.yy.mobile.ylink.bridge.coreapi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.ui.BaseLinkFragment;

public interface WebViewFragmentApi {
    // flagA, flagB: their meaning is the host's; the stand-in does not use them.
    BaseLinkFragment<MvpPresenter<?>, ?> createWebViewFragment(String url, boolean flagA, IWebViewEventListener listener, boolean flagB);

    class Host implements WebViewFragmentApi {
        @Override
        public BaseLinkFragment<MvpPresenter<?>, ?> createWebViewFragment(String url, boolean flagA, IWebViewEventListener listener, boolean flagB) {
            WebFragment fragment = new WebFragment();
            fragment.url = url;
            fragment.listener = listener;
            return fragment;
        }
    }

    class WebFragment extends BaseLinkFragment<MvpPresenter<?>, Object> implements IWebViewFragmentInterface {
        public String url;
        public IWebViewEventListener listener;
        public boolean enablePullRefresh = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            WebView webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    listener.onPageFinished(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    listener.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            return webView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            listener.onViewCreated(view);
            ((WebView) view).loadUrl(url);
        }

        @Override
        public void setEnablePullRefresh(boolean enable) {
            enablePullRefresh = enable;
        }
    }
}
