// Stand-in for the host's template holder: the business id of the current live-room template (the host sets it; this room is the entertainment one).
package com.yy.mobile.ui.basicchanneltemplate;

public class Temp {
    public static String currentBussinessId = "entertainment";

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }
}
