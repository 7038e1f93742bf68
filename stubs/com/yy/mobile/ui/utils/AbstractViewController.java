// Stand-in for the host's view controller base: a view piece attached to an activity and created in a container.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.yy.android.sniper.api.event.EventCompat;

public abstract class AbstractViewController implements EventCompat {
    private Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected View mRootView;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void create(Bundle savedInstanceState, ViewGroup container) {
        mRootView = onCreateView(LayoutInflater.from(mActivity), container, savedInstanceState);
        if (container != null && mRootView != null) {
            container.addView(mRootView);
        }
        onViewCreated(mRootView, savedInstanceState);
        onEventBind();
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public boolean isLandScape() {
        return mActivity != null
                && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void show() {
        if (mRootView != null) {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
    }

    public boolean isHidden() {
        return mRootView == null || mRootView.getVisibility() != View.VISIBLE;
    }

    public void orientationChanged(boolean isLandscape) {
        onOrientationChanged(isLandscape);
    }

    protected void onOrientationChanged(boolean isLandscape) {
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    public void destroy() {
        onEventUnBind();
        mHandler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    protected void onDestroy() {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
