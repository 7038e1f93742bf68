// Stand-in for the video SDK's anchor-mode (open mic) video view controller.
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import java.util.List;

public class AnchorModeVideoViewController extends BaseVideoViewController {
    public AnchorModeVideoViewController(ViewGroup parent, int orientation, List<Object> layoutParsers) {
        super(parent, orientation, layoutParsers);
    }
}
