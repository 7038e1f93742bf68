/*
 * Holds string constants used as component IDs given when a component is created. Each module
 * entry is set to the fully qualified class name of that module. The set also includes a single
 * asterisk and one entry for the live template component class. There is no state and there are no
 * methods; the strings are the whole content, so editing one changes the ID for that module
 * everywhere it is read.
 */
package com.yy.live.basic;

/**
 * Final, and every field is static, so the values are read through the class name and no instance
 * is needed.
 */
public final class
LiveComponentName {

    /************ 创建component时指定的componentId **************/
    public static final String All = "*";
    /**
     * Every value from here down to GiftModule spells a full package and class name, and All above
     * is the only entry that is not a class name. If a module class is renamed or moved, its
     * string must be edited to match. All these strings are distinct from one another, so no two
     * modules share an ID.
     */
    public static final String RevenueModule = "com.yy.live.module.revenue.RevenueModule";
    public static final String PrivilegeModule = "com.yy.live.module.privilege.PrivilegeModule";
    public static final String LiveCloseLoopModule = "com.yy.live.module.livecloseloop.LiveCloseLoopModule";
    public static final String PKModule = "com.yy.live.module.pk.PKModule";
    public static final String GiftDanMu = "com.yy.live.module.giftdanmu.GiftDanMu";
    public static final String MagicHatModule= "com.yy.live.module.magichat.MagicHatModule";
    public static final String ConfessionWallModule = "com.yy.live.module.comfessionwallmodule.ConfessionWallModule";
    public static final String BigGiftEffectModule = "com.yy.live.module.BigGiftEffectModule.BigGiftEffectModule";
    /**
     * WeekStarModule and WeekStarGrabChestModule further down are in the same weekstar package.
     * Their IDs still differ because the class names differ.
     */
    public static final String WeekStarModule = "com.yy.live.module.weekstar.WeekStarModule";
    public static final String AllBroadcastModule = "com.yy.live.module.tempbroadcast.AllBroadcastModule";
    public static final String LeftTopWebViewModule = "com.yy.live.module.LeftTopWebView.LeftTopWebViewModule";
    public static final String AnswerCardModule = "com.yy.live.module.pullperson.AnswerCardModule";
    public static final String NobleMall = "com.yy.live.module.noblemall.NobleMall";
    public static final String CommonFuncNoticeModule = "com.yy.live.module.commonfuncnotice.CommonFuncNoticeModule";
    public static final String SendHeartModule = "com.yy.live.module.heart.SendHeartModule";
    public static final String NewTurnTableModule = "com.yy.live.module.turntable.NewTurnTableModule";
    public static final String RedPacketModule = "com.yy.live.module.redpacket.RedPacketModule";
    public static final String RichTopModule = "com.yy.live.module.richtop.RichTopModule";
    public static final String ExtendLayoutModule = "com.yy.live.module.extend.ExtendLayoutModule";
    public static final String PluginCenterModule = "com.yy.live.module.plugincentermodule.PluginCenterModule";
    public static final String TalentScoutModule = "com.yy.live.module.talentscout.TalentScoutModule";
    public static final String NobleModule = "com.yy.live.module.noble.NobleModule";
    public static final String LuckyListModule = "com.yy.live.module.luckylist.LuckyListModule";
    public static final String WeekStarGrabChestModule = "com.yy.live.module.weekstar.WeekStarGrabChestModule";
    public static final String ChatModule = "com.yy.live.module.chatmodule.ChatModule";
    /**
     * The package segment in this string differs from the constant's name, so search by the full
     * string rather than the constant name to find the class.
     */
    public static final String FullSeviceBoradCastModule = "com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule";
    /**
     * TopWebDialogModule and WebDialogModule are in the same webdialog package. They keep separate
     * IDs only through their class names.
     */
    public static final String TopWebDialogModule = "com.yy.live.module.webdialog.TopWebDialogModule";
    public static final String AnchorInfoCardModule = "com.yy.live.module.anchorInfoCard.AnchorInfoCardModule";
    /**
     * MultiMicSongChooseModule and SongChooseModule, further down, both sit in the songchoose
     * package and differ only by class name.
     */
    public static final String MultiMicSongChooseModule = "com.yy.live.module.songchoose.MultiMicSongChooseModule";
    public static final String CommonTipModule = "com.yy.live.module.commontip.CommonTipModule";
    public static final String WebActivityModule = "com.yy.live.module.webactivity.WebActivityModule";
    public static final String StarTaskModule = "com.yy.live.module.startask.StarTaskModule";
    /**
     * Unlike its neighbours, this ID points outside the live module package tree, into the mobile
     * UI gift package.
     */
    public static final String AnchorHotGiftModule = "com.yy.mobile.ui.gift.AnchorHotGiftModule";
    public static final String ActMedalModule = "com.yy.live.module.actMedal.ActMedalModule";
    public static final String GiftStreamLightModule = "com.yy.live.module.streamlight.GiftStreamLightModule";
    public static final String OLBusinessModule = "com.yy.live.module.onlinebusiness.OLBusinessModule";
    public static final String VoteModule = "com.yy.live.module.vote.VoteModule";
    public static final String InvincibleDanmuModule = "com.yy.live.module.InvincibleDanmu.InvincibleDanmuModule";
    public static final String SongChooseModule = "com.yy.live.module.songchoose.SongChooseModule";
    public static final String RollgameModule = "com.yy.live.module.rollgame.RollgameModule";
    public static final String NobleSeatModule = "com.yy.live.module.nobleSeat.NobleSeatModule";
    public static final String TreasureModule = "com.yy.live.module.treasure.TreasureModule";
    public static final String WebDialogModule = "com.yy.live.module.webdialog.WebDialogModule";
    public static final String HotBallModule = "com.yy.live.module.heatball.HotBallModule";
    public static final String GiftModule = "com.yy.live.module.giftmodule.GiftModule";

    /**
     * Names the live template component class rather than a module. It sits in the livetemplate
     * package, apart from the module IDs above.
     */
    public static final String Component = "com.yy.live.livetemplate.LiveComponent";

}
