// Stand-in for the host's replay container (the replay template's screen).
package com.yy.mobile.ui.mobilelive.replay.uicore;

public class ReplayContainer {
}
