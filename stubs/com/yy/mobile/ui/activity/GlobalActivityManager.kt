// Stand-in for the host's activity tracker: the current activity and the activity size the host forces (0: not forced).
package com.yy.mobile.ui.activity

import android.app.Activity
import java.lang.ref.WeakReference

object GlobalActivityManager {
    private var current: WeakReference<Activity>? = null
    var forceAcivityHieght: Int = 0
    var forceActivityWidth: Int = 0

    fun setCurrentActivity(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    fun getCurrentActivity(): Activity? = current?.get()
}
