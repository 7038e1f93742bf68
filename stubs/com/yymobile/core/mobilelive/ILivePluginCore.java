// Stand-in for the host's live plug-in core interface (a key of the plug-in's Darts registry).
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {
}
