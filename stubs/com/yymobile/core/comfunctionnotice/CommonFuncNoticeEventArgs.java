// Stand-in for the host's common-function notice event (a server notice: its type and JSON content).
package com.yymobile.core.comfunctionnotice;

import org.json.JSONObject;

public class CommonFuncNoticeEventArgs {
    public final int type;
    public final JSONObject content;

    public CommonFuncNoticeEventArgs(int type, JSONObject content) {
        this.type = type;
        this.content = content;
    }
}
