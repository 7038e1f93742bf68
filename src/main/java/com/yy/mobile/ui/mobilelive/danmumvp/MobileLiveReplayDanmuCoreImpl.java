/*
 * Implements IMobileLiveReplayDanmuCore without declaring any members of its own.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;

public class MobileLiveReplayDanmuCoreImpl implements IMobileLiveReplayDanmuCore {
}
