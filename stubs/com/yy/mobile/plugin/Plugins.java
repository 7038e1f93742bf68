// Stand-in for the host's list of render plug-ins.
package com.yy.mobile.plugin;

public enum Plugins {
    FaceLiminate("faceliminate");

    private final String id;

    Plugins(String id) {
        this.id = id;
    }

    public String pluginId() {
        return id;
    }
}
