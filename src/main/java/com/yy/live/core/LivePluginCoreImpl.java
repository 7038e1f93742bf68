/*
 * Implements ILivePluginCore without declaring any members of its own.
 */
package com.yy.live.core;

import com.yymobile.core.mobilelive.ILivePluginCore;

public class LivePluginCoreImpl implements ILivePluginCore {
}
