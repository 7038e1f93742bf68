// Stand-in for the video SDK's audience (mixed stream) video view controller.
package com.yy.mobile.ui.meidabasicvideoview.compat.video;

import android.view.ViewGroup;

import java.util.List;

public class AudienceVideoViewController extends BaseVideoViewController {
    public AudienceVideoViewController(ViewGroup parent, List<Object> layoutParsers) {
        super(parent, parent == null ? 0 : parent.getResources().getConfiguration().orientation, layoutParsers);
    }
}
