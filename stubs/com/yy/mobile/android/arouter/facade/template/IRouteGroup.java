// Stand-in for ARouter's route group: what its route processor generates per group (ARouter$$Group$$<group>).
package com.yy.mobile.android.arouter.facade.template;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, Class<?>> atlas);
}
