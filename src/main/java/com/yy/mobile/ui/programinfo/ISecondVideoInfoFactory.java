package com.yy.mobile.ui.programinfo;

import android.support.v4.app.FragmentManager;

/** A route provider that makes a flavor's own second-anchor info controller. */
public interface ISecondVideoInfoFactory {
    ISecondVideoUserInfoController createSecondVideoController(FragmentManager fragmentManager);
}
