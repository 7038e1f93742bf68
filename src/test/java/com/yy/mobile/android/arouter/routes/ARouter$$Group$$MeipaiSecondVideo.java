/*
 * Supplies the route group that maps the second-anchor user-info path to Provider. Each
 * createSecondVideoController call builds a no-op controller lambda and stores it in made. A test
 * can then compare a fragment's controller against the one most recently produced.
 */
package com.yy.mobile.android.arouter.routes;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.programinfo.ISecondVideoInfoFactory;
import com.yy.mobile.ui.programinfo.ISecondVideoUserInfoController;

import java.util.Map;

/** The tests' route group for a flavor's second-anchor info provider; remembers the controller it made last. */
public class ARouter$$Group$$MeipaiSecondVideo implements IRouteGroup {
    /**
     * Null until the first create call, then overwritten by each later call.
     */
    public static ISecondVideoUserInfoController made;

    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        atlas.put("/MeipaiSecondVideo/UserInfo/Meipai", Provider.class);
    }

    public static class Provider implements ISecondVideoInfoFactory {
        @Override
        public ISecondVideoUserInfoController createSecondVideoController(FragmentManager fragmentManager) {
            // Assigns and returns the same new lambda, so the caller's controller and made are
            // identical.
            return made = () -> { };
        }
    }
}
