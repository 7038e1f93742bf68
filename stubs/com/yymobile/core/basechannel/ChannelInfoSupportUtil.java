// Stand-in for the host's channel helper: whether the current template's business is one the scene gift supports.
package com.yymobile.core.basechannel;

import com.yy.mobile.ui.basicchanneltemplate.Temp;

public class ChannelInfoSupportUtil {
    public static boolean isSupportBusinessId() {
        return "entertainment".equals(Temp.getCurrentBussinessId());
    }
}
