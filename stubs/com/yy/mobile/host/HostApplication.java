// Stand-in for the host app's Application: sets the app context, tracks the current activity and forces its size, as the host does at start.
package com.yy.mobile.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.activity.GlobalActivityManager;

public class HostApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onCreate() {
        super.onCreate();
        BasicConfig.getInstance().setAppContext(this);
        registerActivityLifecycleCallbacks(this);
    }

    public void onActivityCreated(Activity activity, Bundle state) {
        GlobalActivityManager.INSTANCE.setCurrentActivity(activity);
        // the host forces its activities to the screen size
        GlobalActivityManager.INSTANCE.setForceActivityWidth(activity.getResources().getDisplayMetrics().widthPixels);
        GlobalActivityManager.INSTANCE.setForceAcivityHieght(activity.getResources().getDisplayMetrics().heightPixels);
    }

    public void onActivityResumed(Activity activity) {
        GlobalActivityManager.INSTANCE.setCurrentActivity(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        if (GlobalActivityManager.INSTANCE.getCurrentActivity() == activity) {
            GlobalActivityManager.INSTANCE.setCurrentActivity(null);
        }
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
