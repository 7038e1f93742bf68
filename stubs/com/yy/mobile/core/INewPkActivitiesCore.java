// Stand-in for the host's PK activities core interface (a key of the plug-in's Darts registry).
package com.yy.mobile.core;

public interface INewPkActivitiesCore {
}
