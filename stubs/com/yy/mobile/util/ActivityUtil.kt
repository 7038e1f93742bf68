// Stand-in for the app's activity helpers.
package com.yy.mobile.util

import android.content.Context
import android.content.res.Configuration

fun isLandScape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
