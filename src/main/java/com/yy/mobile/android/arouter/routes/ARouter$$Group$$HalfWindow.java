package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;

import java.util.Map;

/** The plug-in's @Route classes of group "HalfWindow", in the form ARouter's route processor generates. */
public class ARouter$$Group$$HalfWindow implements IRouteGroup {
    @Override
    public void loadInto(Map<String, Class<?>> atlas) {
        atlas.put("/HalfWindow/openMPHalfWindow", HalfWindowDialog.class);
    }
}
