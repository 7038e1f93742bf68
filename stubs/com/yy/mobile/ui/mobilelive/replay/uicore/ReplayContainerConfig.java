// Stand-in for the host's replay container config (lists the replay components).
package com.yy.mobile.ui.mobilelive.replay.uicore;

public class ReplayContainerConfig {
}
