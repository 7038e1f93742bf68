// Stand-in for the host's event: a web page asked to open an activity window (its json).
package com.yy.mobile.plugin.main.events;

public class IWebViewClient_openActWindow_EventArgs {
    private final String json;

    public IWebViewClient_openActWindow_EventArgs(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
