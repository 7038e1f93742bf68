// Stand-in for the host's queued magic crystal ball broadcast.
package com.yymobile.core.gift;

public class MagicCrystalBallEntity {
    public int level;
    public int giftId;
    public String comboCnt;
    public String numPerCombo;
    public String noble;
    public String fromName;

    public MagicCrystalBallEntity(int level, int giftId, String comboCnt, String numPerCombo, String noble, String fromName) {
        this.level = level;
        this.giftId = giftId;
        this.comboCnt = comboCnt;
        this.numPerCombo = numPerCombo;
        this.noble = noble;
        this.fromName = fromName;
    }

    @Override
    public String toString() {
        return "MagicCrystalBallEntity{level=" + level + ", giftId=" + giftId + ", comboCnt=" + comboCnt
                + ", numPerCombo=" + numPerCombo + ", noble=" + noble + ", fromName=" + fromName + "}";
    }
}
