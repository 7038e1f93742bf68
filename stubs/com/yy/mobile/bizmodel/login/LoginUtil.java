// Stand-in for the host's sign-in: not logged in until a test's own call logs in; a login request is only counted.
package com.yy.mobile.bizmodel.login;

import android.app.Activity;

public class LoginUtil {
    private static long uid;
    public static int loginDialogRequests;

    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return uid != 0;
    }

    public static void showLoginDialog(Activity activity) {
        loginDialogRequests++;
    }

    public static void login(long userId) {
        uid = userId;
    }

    public static void logout() {
        uid = 0;
    }
}
