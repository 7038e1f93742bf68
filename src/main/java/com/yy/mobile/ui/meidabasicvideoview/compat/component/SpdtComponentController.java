package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;

/** The flavor's video-room pieces (resolved by Spdt.of): the loading cover and the mic card of a root view. */
public class SpdtComponentController {
    public AudienceVideoLoadingController getVideoLoadingController(View root, String snapshot) {
        return new AudienceVideoLoadingController((ViewGroup) root, snapshot);
    }

    public MicCardController getMicCardController(View root) {
        return new MicCardController((ViewGroup) root);
    }
}
