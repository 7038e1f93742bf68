// Stand-in for the video SDK's mixed-layout parsers: the stand-in renderer has none.
package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

import java.util.Collections;
import java.util.List;

public class MixLayoutParsersFactory {
    public static List<Object> getOldTemplateParsers() {
        return Collections.emptyList();
    }
}
