// Stand-in for the host's basic config: the application context the host sets at start.
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context appContext;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }
}
