// Stand-in for the app's toast helper.
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class SingleToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
