/*
 * Shows a crystal-ball gift animation over a live room. Broadcast events are wrapped as queue
 * messages, and queued payloads come back through onExecute. playAnim then builds the views on
 * first use, fills in the sender, gift icon and combo text, downloads an animation file and plays
 * it. The fields baoXiangId, giftId, comboCnt, numPerCombo and mNobleLevel are shared state:
 * onReceiveQueueBroadCast writes them, and playAnim, the click listener and
 * onQueryTurnTableGrabChest read them. A click sends a grab-chest query, and its result event
 * rewrites the tip text. Player callbacks show and hide the root view.
 */
package com.yy.mobile.ui.magichat;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.livetemplate.RxViewController;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.streamlight.EntIdentityIconSet;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;
import com.yymobile.core.channel.userinterfaceQueue.QueueManager;
import com.yymobile.core.channel.userinterfaceQueue.QueueMessage;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftProtocol;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.gift.MagicCrystalBallEntity;
import com.yymobile.core.medal.MedalCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

public class MagicCrystalBallController extends RxViewController implements EventCompat {
    public static final String TAG = "MagicCrystalBallController";
    /**
     * Index 0 is used for most crystal-ball levels, index 1 for level 3, and index 2 for every
     * TurnTableLottoryInfo payload.
     */
    String svgaFiles[] = {"magic_crystal_ball_1.y2a", "magic_crystal_ball_2.y2a", "magic_crystal_ball_3.y2a"};
    private RecycleImageView mIvGift;
    private LinearLayout mLLsendInfo;
    private TextView mTvTip;
    private ImageView mNobleIcon;
    private TextView mMagicUserName;
    private Y2APlayer mPlayer;
    /**
     * A single listener instance is reused, and its fileName is overwritten before each download
     * in playAnim.
     */
    PlayerListener y2APlayerListener;

    /**
     * Holds the side of the square player rather than a screen width: the smaller of 210dp and the
     * shorter screen side.
     */
    int screenWidth;

    /**处理点击事件的参数*/
    protected String baoXiangId;
    protected String giftId;
    protected String comboCnt;//几连击
    protected String numPerCombo;
    /** 贵族等级*/
    protected String mNobleLevel;
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later unbind and rebind cycles.
        if (mMagicCrystalBallControllerSniperEventBinder == null) {
            mMagicCrystalBallControllerSniperEventBinder = new MagicCrystalBallController$$EventBinder();
        }
        mMagicCrystalBallControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mMagicCrystalBallControllerSniperEventBinder != null) {
            mMagicCrystalBallControllerSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mMagicCrystalBallControllerSniperEventBinder;
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root starts empty, and initViews adds the player and result layout to it on the
        // first playAnim.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());

        int w = ResolutionUtils.getScreenWidth(getActivity());
        int h = ResolutionUtils.getScreenHeight(getActivity());
        int cw = DensityUtil.dip2px(getActivity(), 210);

        // For example, at density 3 the 210dp cap is 630px, so on a 1080x1920 screen the side is
        // min(630, 1080) = 630.
        screenWidth = Math.min(cw, Math.min(w, h));

        return relativeLayout;
    }

    /**
     * Runs only from playAnim while mPlayer is null, so a non-null mPlayer means these views
     * already exist; the root must already be a RelativeLayout.
     */
    private void initViews() {
        setLayoutParams();
        mPlayer = new Y2APlayer(getActivity());
        y2APlayerListener = new PlayerListener();
        mPlayer.setListener(y2APlayerListener);
        mPlayer.setId(R.id.rl_magic);
        // Width and height are both screenWidth, so the animation area is square and centred
        // horizontally.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ((RelativeLayout) mRootView).addView(mPlayer, lp);


        // attachToRoot is true, so the result views become children of the root and the
        // findViewById calls below can find them.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_magic_crystal_result, (RelativeLayout) mRootView, true);
        mTvTip = mRootView.findViewById(R.id.tv_tip);
        mLLsendInfo = mRootView.findViewById(R.id.ll_send_info);
        mMagicUserName = mRootView.findViewById(R.id.magic_user_name);
        mNobleIcon = mRootView.findViewById(R.id.noble_icon);
        mIvGift = mRootView.findViewById(R.id.iv_gift);

        // Registering the listener makes the root clickable, which is why playAnim resets
        // clickability afterwards.
        mRootView.setOnClickListener(magicHatOnclickListener);
    }

    /**
     * 查询宝箱
     * @param event
     */
    @BusEvent(sync = true)
    public void onQueryTurnTableGrabChest(IChannelTurntableClient_onQueryTurnTableGrabChest_EventArgs event) {


        long result = event.getResult();
        Map<String, String> extendInfo = event.getExtendInfo();
        // A null mPlayer means initViews has not run yet and mTvTip would still be null, so the
        // event is dropped.
        if(mPlayer == null || isHidden()){//避免在其他界面
            return;
        }
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "------[onQueryTurnTableGrabChest],result==" + result + ",redDiamond==" + extendInfo.get("RED_DIAMOND"));
        }
        // Only a result of 0 counts as a successful grab; any other value takes the too-late
        // branch.
        if (result == 0) // 抢到了。。。。显示抢得信息
        {
            if(LoginUtil.isLogined()) {
                // After a successful grab, the free-gift query runs only for a logged-in user.
                ICoreManagerBase.getCore(IGiftCore.class).queryFreeGift();
            }
            String redDiamond = extendInfo.get("RED_DIAMOND");
            SpannableString ss = new SpannableString(numPerCombo + "x" + comboCnt + "组，您抢得" + redDiamond + "魔法水晶球");
            // The span covers only the amount. With numPerCombo "1" and comboCnt "10", the prefix
            // "1x10组，您抢得" is 9 characters, so redDiamond "5" is coloured and bolded over 9..10.
            int end = (numPerCombo + "x" + comboCnt + "组，您抢得").length();
            int end2 = end +  redDiamond.length();
            ss.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.hot_ball_user_name)), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTip.setText(ss);
            animClickInfoTv();
        } else {// 下手慢了
            SpannableString sp = new SpannableString(numPerCombo + "x" + comboCnt + "组，您下手慢了");
            // The prefix stops just before "下手慢了", so the colour and bold span covers exactly
            // those four characters.
            int end = (numPerCombo + "x" + comboCnt + "组，您").length();
            int end2 = end + "下手慢了".length();
            sp.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.hot_ball_fail_info)), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), end, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTip.setText(sp);
            animClickInfoTv();
        }
    }

    private View.OnClickListener magicHatOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (LoginUtil.isLogined()) {// 如果登录
                // Clicking is disabled right away so repeated taps do not send repeated grab
                // queries; only the next playAnim sets clickability again.
                mRootView.setClickable(false);// 去抖
                ICoreManagerBase.getCore(IChannelTurntableCore.class).queryTurnTableGrabChest(baoXiangId, giftId);
            } else {
                // The login dialog is shown only when the fragment API is registered; otherwise
                // the click does nothing.
                if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                }
            }
        }
    };

    @Override
    protected void onOrientationChanged(boolean newIsLandscape) {
        super.onOrientationChanged(newIsLandscape);
        // Re-applies the bottom-centred placement after rotation.
        setLayoutParams();
    }

    private void setLayoutParams() {
        // The layout is adjusted only when the parent is a RelativeLayout; other parents keep
        // their own params.
        if( mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mRootView.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // Keeps the overlay 48dp above the bottom of its parent.
            lp.bottomMargin = DensityUtil.dip2px(getActivity(), 48);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
    }

    /**
     * 默认从左飞入效果
     */
    private void animSendInfoTv() {
        TranslateAnimation translate = null;
        if (null != translate) {
            translate.cancel();
        }
        // Slides in from one full own width to the left over 1 second, and fillAfter keeps it at
        // its final place.
        translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
                );
        translate.setDuration(1000);
        translate.setFillAfter(true);
        mLLsendInfo.startAnimation(translate);
    }

    /**
     * 抖动
     */
    private void animClickInfoTv() {
        ScaleAnimation scale = null;
        if (null != scale) {
            scale.cancel();
        }
        // Scales from 98% to 100% around the centre. Ten reversing repeats of 100ms give 11 runs,
        // about 1.1 seconds of pulsing.
        scale = new ScaleAnimation(0.98f, 1f, 0.98f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scale.setRepeatMode(ScaleAnimation.REVERSE);
        scale.setRepeatCount(10);
        scale.setDuration(100);
        mLLsendInfo.startAnimation(scale);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden on pause; the next playAnim calls show() again.
        mRootView.setVisibility(View.GONE);
    }

    /**
     * 魔法帽
     * 魔法水晶球排队
     * @param event
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onExecute(IQueueClient_onExecute_EventArgs event) {
        // The message object is the payload that addMagicCrystalBallToQueue put into the queue; a
        // null message is ignored.
        QueueMessage message = event.mMessage;
        if (message != null) {
            onExecute(message.object);
        }
    }

    /*-------------魔法水晶球------------------*/
    /**
     * 魔法水晶球:魔法水晶球排队:<大礼物排队>接受
     *
     * @param queueMsg
     */
    public void onExecute(Object queueMsg) {
        onReceiveQueueBroadCast(queueMsg);
    }

    /**
     * Dispatches on the payload type; any other type, or a different gift id, is ignored without
     * playing anything.
     */
    protected void onReceiveQueueBroadCast(Object queueMsg) {
        if (queueMsg == null)//容错
        {
            return;
        }
        //魔法帽
        if (queueMsg instanceof TurnTableLottoryInfo) {
            TurnTableLottoryInfo info = (TurnTableLottoryInfo) queueMsg;
            // Only a giftId string equal to "1443" plays, and it always uses the third animation
            // file.
            if (info.giftId.equals(String.valueOf(1443))) {//魔法水晶球
                if(MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "----- run magic crystalBall " + info);
                }
                baoXiangId = info.treasureId;
                giftId = info.giftId;
                comboCnt = info.comboCnt;
                numPerCombo = info.numPerCombo;
                mNobleLevel = info.noble;
                playAnim(svgaFiles[2], info.fromName, false);
            }
        } else if (queueMsg instanceof MagicCrystalBallEntity) {
            MagicCrystalBallEntity entity = (MagicCrystalBallEntity) queueMsg;
            if (entity.giftId == 1443) {
                if(MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "----- run magic crystalBall " + entity);
                }
                // Level 3 selects the second file and level 4 returns before any state changes;
                // every other level uses the first file.
                int index = 0;
                if (entity.level == 3) {
                    index = 1;
                }
                if(entity.level == 4) {
                    MLog.info(TAG,"->onExecute level=4 not play anim!");
                    return;
                }

                // baoXiangId is not touched here, so it still holds the last value set on the
                // TurnTableLottoryInfo path.
                comboCnt = entity.comboCnt;
                numPerCombo = entity.numPerCombo;
                mNobleLevel = entity.noble;
                giftId = entity.giftId + "";
                playAnim(svgaFiles[index], entity.fromName, false);
            }
        }
    }

    /**
     * 魔法帽，魔法水晶球
     * 入排队
     *
     * @param event
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onMagicCrystalBall(IChannelTurntableClient_onBroadCastMagicCrystalBallEntry_EventArgs event) {
        // comboLevel is passed on unchanged and becomes the entity level that later selects the
        // animation file.
        addMagicCrystalBallToQueue(event.comboLevel, event.protocol);
    }

    protected void addMagicCrystalBallToQueue(int comboLevel, GiftProtocol.ComboAllChannelNotifyMobBC protocol) {

        // The type is compared as text. "402" goes to the "ballon_biggift" queue with an 8 second
        // delay; anything else goes to "hot_ball_tag" with 5 seconds.
        if (protocol.type.toString().equals("402")) {
            QueueMessage queueMessage = new QueueMessage();
            queueMessage.delay = 8 * 1000;
            TurnTableLottoryInfo info = new TurnTableLottoryInfo();
            // The noble level is looked up by sender id. A missing entry gives an empty string,
            // which playAnim treats as showing no icon.
            if (MedalCenter.getInstance().getComboNobleLv().get(protocol.fromid) != null) {
                info.noble = MedalCenter.getInstance().getComboNobleLv().get(protocol.fromid) + "";
            } else {
                info.noble = "";
            }
            info.giftId = protocol.type.toString();
            info.fromName = protocol.fromNick;
            info.comboCnt = protocol.comboNum.toString();
            // Both counts are stored as strings because they are only concatenated into tip text
            // later.
            info.numPerCombo = String.valueOf(protocol.num.intValue());

            queueMessage.object = info;
            QueueManager qm = QueueFactory.createQueueManager("ballon_biggift");
            qm.add(queueMessage);


        } else {
            QueueMessage queueMessage = new QueueMessage();
            String noble = MedalCenter.getInstance().getComboNobleLv().get(protocol.fromid) != null
                    ? MedalCenter.getInstance().getComboNobleLv().get(protocol.fromid) + "" : "";
            // Arguments are passed in the order level, gift id, combo count, count per combo,
            // noble and sender name; the gift id is compared with 1443 when the item comes back.
            MagicCrystalBallEntity crystalBallEntity = new MagicCrystalBallEntity(comboLevel, protocol.type.intValue(), protocol.comboNum.intValue() + "", protocol.num.intValue() + "", noble, protocol.fromNick);
            queueMessage.delay = 5 * 1000;
            queueMessage.object = crystalBallEntity;
            QueueManager qm = QueueFactory.createQueueManager("hot_ball_tag");
            qm.add(queueMessage);
        }
    }

    @SuppressLint("CheckResult")
    protected void playAnim(String fileName, String fromName, boolean canClick) {
        // Lazy setup: the first call builds the player and result views.
        if (mPlayer == null) {
            initViews();
        }
        // This must run after initViews, because registering the click listener there makes the
        // root clickable.
        mRootView.setClickable(canClick);
        show();
        // The icon is hidden first so a previous sender's icon does not carry over; it is shown
        // only when the level maps to a positive resource id.
        mNobleIcon.setVisibility(View.GONE);
        if (null != mNobleLevel && !"".equals(mNobleLevel)) {
            int nobleLevel = StringUtils.safeParseInt(mNobleLevel);
            if (EntIdentityIconSet.getIconResId(nobleLevel) > 0) {
                mNobleIcon.setImageResource(EntIdentityIconSet.getIconResId(nobleLevel));
                mNobleIcon.setVisibility(View.VISIBLE);
            }
        }

        // The gift icon path is looked up by the numeric form of giftId.
        String path = GiftConfigParser.getInstance().getGiftIconPath(StringUtils.safeParseInt(giftId));
        ImageLoader.loadImage(mIvGift, path);
        mMagicUserName.setText(fromName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Forces left-to-right direction for the name on API 17 and later, where
            // setTextDirection exists.
            mMagicUserName.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if (canClick) {
            mTvTip.setText(numPerCombo + "x" + comboCnt + "组，戳女巫抢魔法水晶球！");
        } else {
            mTvTip.setText(numPerCombo + "x" + comboCnt + "组");
        }

        animSendInfoTv();

        // The shared listener gets the new file name before loading starts.
        y2APlayerListener.setFileName(fileName);

        // The downloaded file is loaded into the player on the main thread, and onLoaded then
        // starts playback; download errors go to the error consumer tagged with TAG.
        Y2AFileDownloader.downloadY2AFile(fileName).compose(bindViewLifeCycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                mPlayer.load(file.getAbsolutePath());
            }
        }, RxUtils.errorConsumer(TAG, "MagicCrystalBallController error"));


    }

    @Override
    protected void onDestroy() {
        // The player is stopped, closed and set to null; the listener callbacks check for null
        // before using it.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
        }
    }

    /**
     * Drives visibility from playback: onLoaded starts play, onPlayed posts show() and onStopped
     * posts hide().
     */
    private class PlayerListener implements Y2APlayerListener {
        String fileName;

        PlayerListener(final String name) {
            fileName = name;
        }

        PlayerListener() {

        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onLoaded(int errorCode) {
            MLog.info(TAG, "ly onLoaded errorCode=" + errorCode);
            if (mPlayer != null) {
                // Plays the freshly loaded file with the arguments 1f and 1, and skips if
                // onDestroy has already released the player.
                mPlayer.play(1f, 1);
            }
        }

        @Override
        public void onPlayed(int errorCode) {
            MLog.info(TAG, "ly onPlayed errorCode=" + errorCode);
            // show() is posted through the controller's handler instead of being called directly
            // from the callback.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }

        @Override
        public void onDestroyed() {

        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "ly Player onStopped!");
            if (mPlayer != null) {
                // Stops the player again before hide() is posted through the handler.
                mPlayer.stop();
            }
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }

    }
}
