// Stand-in for the video SDK's origin-layout parsers: the stand-in renderer has none.
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import java.util.Collections;
import java.util.List;

public class OriginLayoutParsersFactory {
    public static List<Object> getOldTemplateLayoutParsers() {
        return Collections.emptyList();
    }
}
