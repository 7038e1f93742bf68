// Stand-in for the host's common-function notice event (a server notice: its type and JSON content).
package com.yymobile.core.comfunctionnotice;

import org.json.JSONObject;

public class CommonFuncNoticeEventArgs {
    public int type;
    public JSONObject content;
}
