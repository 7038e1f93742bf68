// Stand-in for android.arch.lifecycle's ReportFragment: reports an activity's lifecycle to its LifecycleRegistry.
package android.arch.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ReportFragment {
    /**
     * This stub reports from activity lifecycle callbacks, which exist only from API 29, while the
     * library's ReportFragment adds itself to the activity as a fragment and reports from its own
     * callbacks.
     */
    public static void injectIfNeededIn(Activity activity) {
        if (!(activity instanceof LifecycleOwner)) return;
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private void on(Activity a, Lifecycle.Event e) {
                Lifecycle l = ((LifecycleOwner) a).getLifecycle();
                if (l instanceof LifecycleRegistry) ((LifecycleRegistry) l).handleLifecycleEvent(e);
            }
            @Override public void onActivityPostCreated(Activity a, Bundle b) { on(a, Lifecycle.Event.ON_CREATE); }
            @Override public void onActivityPostStarted(Activity a) { on(a, Lifecycle.Event.ON_START); }
            @Override public void onActivityPostResumed(Activity a) { on(a, Lifecycle.Event.ON_RESUME); }
            @Override public void onActivityPrePaused(Activity a) { on(a, Lifecycle.Event.ON_PAUSE); }
            @Override public void onActivityPreStopped(Activity a) { on(a, Lifecycle.Event.ON_STOP); }
            @Override public void onActivityPreDestroyed(Activity a) { on(a, Lifecycle.Event.ON_DESTROY); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }
}
