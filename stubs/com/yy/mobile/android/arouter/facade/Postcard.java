// Stand-in for ARouter's Postcard: a route path with the extras that travel with it.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.yy.mobile.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
