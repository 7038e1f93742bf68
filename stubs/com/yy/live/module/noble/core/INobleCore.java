// Stand-in for the host's noble core interface (a key of the plug-in's Darts registry).
package com.yy.live.module.noble.core;

public interface INobleCore {
}
