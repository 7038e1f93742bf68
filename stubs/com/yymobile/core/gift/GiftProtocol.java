// Stand-in for the host's gift protocol definitions: the whole-server combo broadcast as its fields are read.
package com.yymobile.core.gift;

public class GiftProtocol {
    public static class ComboAllChannelNotifyMobBC {
        public Integer type = 0;
        public Long fromid = 0L;
        public String fromNick = "";
        public Integer comboNum = 0;
        public Integer num = 0;
    }
}
