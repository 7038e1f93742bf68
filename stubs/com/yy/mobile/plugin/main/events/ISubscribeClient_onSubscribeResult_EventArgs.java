// Stand-in for the host's event: result of a follow request.
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onSubscribeResult_EventArgs {
    private final long anchorUid;
    private final boolean success;
    private final String errorMsg;

    public ISubscribeClient_onSubscribeResult_EventArgs(long anchorUid, boolean success, String errorMsg) {
        this.anchorUid = anchorUid;
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
