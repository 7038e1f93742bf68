// Stand-in for the host's replay danmu core interface (a key of the plug-in's Darts registry).
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayDanmuCore {
}
