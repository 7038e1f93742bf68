// Stand-in for the host's fragment API: the login dialog is the host's sign-in.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import com.yy.mobile.bizmodel.login.LoginUtil;

public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);

    class Host implements BaseFragmentApi {
        public void showLoginDialog(Activity activity) {
            LoginUtil.showLoginDialog(activity);
        }
    }
}
