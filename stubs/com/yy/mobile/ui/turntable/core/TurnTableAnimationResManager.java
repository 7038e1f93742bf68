// Stand-in for the host's turntable animation resource manager: its resources live in files/turntable.
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

public class TurnTableAnimationResManager {
    private static final TurnTableAnimationResManager INSTANCE = new TurnTableAnimationResManager();

    public static TurnTableAnimationResManager getInstance() {
        return INSTANCE;
    }

    public String getResRootDir() {
        return new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "turntable").getAbsolutePath();
    }
}
