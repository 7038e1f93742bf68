// Stand-in for the app's toast widget: shows an Android toast (duration 1 long, 0 short).
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class Toast {
    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
