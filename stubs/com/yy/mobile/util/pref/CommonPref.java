// Stand-in for the app's preferences: strings kept in the app's shared preferences.
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;
import com.yy.mobile.config.BasicConfig;

public class CommonPref {
    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
