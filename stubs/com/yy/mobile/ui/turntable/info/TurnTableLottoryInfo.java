// Stand-in for the host's turntable lottery info (a queued magic-hat / crystal-ball broadcast).
package com.yy.mobile.ui.turntable.info;

public class TurnTableLottoryInfo {
    public String giftId;
    public String treasureId;
    public String comboCnt;
    public String numPerCombo;
    public String noble;
    public String fromName;

    @Override
    public String toString() {
        return "TurnTableLottoryInfo{giftId=" + giftId + ", treasureId=" + treasureId + ", comboCnt=" + comboCnt
                + ", numPerCombo=" + numPerCombo + ", noble=" + noble + ", fromName=" + fromName + "}";
    }
}
