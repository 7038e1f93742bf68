// Stand-in for the app's ARouter: resolves a path through the generated route group
// com.yy.mobile.android.arouter.routes.ARouter$$Group$$<first path segment>, opens or returns what it names,
// and fills @Autowired fields from a fragment's arguments or an activity's extras.
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final String ROUTES = "com.yy.mobile.android.arouter.routes.ARouter$$Group$$";

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        Postcard postcard = new Postcard(uri.getPath());
        for (String name : uri.getQueryParameterNames()) {
            postcard.withString(name, uri.getQueryParameter(name));
        }
        return postcard;
    }

    /** Activity routes are started (null returned); fragments get the extras as arguments and are shown
     *  in a FragmentActivity context; any other route (a provider) is returned as a new instance. */
    public Object navigation(Context context, Postcard postcard) {
        Class<?> cls = find(postcard.getPath());
        if (cls == null) {
            return null;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            // With no context nothing is started here; the library falls back to the application
            // context it was initialised with.
            if (context != null) {
                context.startActivity(new Intent(context, cls).putExtras(postcard.getExtras()));
            }
            return null;
        }
        Object target;
        try {
            // A new instance on every call, where the library keeps one instance per provider
            // class.
            target = cls.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            fragment.setArguments(postcard.getExtras());
            // Only this stub shows or adds the fragment; the library just returns it with its
            // arguments set.
            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).show(fm, postcard.getPath());
                } else {
                    fm.beginTransaction().add(android.R.id.content, fragment, postcard.getPath()).commitAllowingStateLoss();
                }
            }
        }
        return target;
    }

    private static Class<?> find(String path) {
        int end = path == null || !path.startsWith("/") ? -1 : path.indexOf('/', 1);
        if (end < 0) {
            return null;
        }
        try {
            Map<String, Class<?>> atlas = new HashMap<>();
            ((IRouteGroup) Class.forName(ROUTES + path.substring(1, end)).newInstance()).loadInto(atlas);
            return atlas.get(path);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Fields are filled by reflection here; the library uses generated injector classes for each
     * target.
     */
    public void inject(Object target) {
        Bundle extras = target instanceof Fragment ? ((Fragment) target).getArguments()
                : target instanceof Activity ? ((Activity) target).getIntent().getExtras() : null;
        if (extras == null) {
            return;
        }
        try {
            for (Field field : target.getClass().getDeclaredFields()) {
                Object value = extras.get(field.getName());
                if (value != null && field.isAnnotationPresent(Autowired.class)) {
                    field.setAccessible(true);
                    field.set(target, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
