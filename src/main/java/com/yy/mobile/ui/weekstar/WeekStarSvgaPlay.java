/*
 * Shows a grade-specific animation in a player view added to the given container, then hides it
 * once playback stops and either posts a close event or opens a chest fragment. The constructor
 * adds the player to the container, hidden. setData stores the grade and chest details and should
 * come before play, because the grade picks the file. play shows the player and, after its next
 * layout, downloads and loads the file; the listener starts playback on load. On stop, main-looper
 * handler messages hide the player and may add the chest fragment. onDestroy releases the player
 * and drops pending messages.
 */
package com.yy.mobile.ui.weekstar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IWeekStarClient_weekStarUIclose_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

public class WeekStarSvgaPlay {

    private static final String TAG = "WeekStarSvgaPlay";

    /**
     * Message codes for mHandler: START_CHEST_COMPONET opens the chest fragment and
     * MESSAGE_PLAYER_GONE hides the player.
     */
    private static final int START_CHEST_COMPONET = 1;
    private static final int MESSAGE_PLAYER_GONE = 2;
    private FragmentActivity mContext;
    protected ViewGroup viewGroup;
    private Y2APlayer mPlayer;
    private int screenW = 0;
    private int level = 0;
    private boolean isStop = true;
    /**
     * Indexed by danGrade minus one, so grade 1 plays bronze.y2a at index 0 and grade 5 plays
     * diamonds.y2a at index 4.
     */
    private String[] svgaFileNames = new String[]{"bronze.y2a", "silver.y2a", "gold.y2a"
            , "platinum.y2a", "diamonds.y2a"};
    private int danGrade = 0;
    private String anchoridNick = "";
    private long anchordid;
    private String chestId;
    /**
     * setData resets this to 0, and showGrabComponet adds the fragment only while it is 0, so a
     * second stop for the same data just raises it to 2.
     */
    private int count = 0;//防止重复弹出

    public WeekStarSvgaPlay(FragmentActivity mContext, ViewGroup viewGroup) {
        this.mContext = mContext;
        this.viewGroup = viewGroup;
        initView();
    }


    /**
     * Called with GONE or VISIBLE beside each change to the player's visibility; its body is
     * empty, so it has no effect unless a subclass overrides it.
     */
    public void changeRootView(int visibility) {

    }

    /**
     * Without a context no player is created, so mPlayer stays null and play() returns early;
     * viewGroup must be non-null for addView.
     */
    private void initView() {
        if (mContext == null) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
        }
        mPlayer.setListener(y2APlayerListener);
        mPlayer.setLayoutParams(genDefaultPlayerLayoutParams());
        mPlayer.setVisibility(View.GONE);
        changeRootView(View.GONE);
        viewGroup.addView(mPlayer);
    }

    /**
     * A fixed 400 by 400 pixel box whose centering rule applies only when the parent is a
     * RelativeLayout.
     */
    private RelativeLayout.LayoutParams genDefaultPlayerLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(400, 400);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;

    }

    public void play() {

        if (mPlayer == null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev002", "[play], mPlayer is null");
            }
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("weekstar_dev002", "[play]," + mPlayer.getParent());
        }

        // File selection waits until the player has been laid out after being made visible below;
        // the listener removes itself, so it runs once per play(). A grade outside 1 to 5, such as
        // the default 0, leaves the player visible with nothing loaded.
        mPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != mPlayer && null != mPlayer.getViewTreeObserver()) {
                    mPlayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (svgaFileNames.length < 5) {
                        return;
                    }
                    if (danGrade == 1) {
                        playSvgaAnimation(svgaFileNames[0]);
                        return;
                    } else if (danGrade == 2) {
                        playSvgaAnimation(svgaFileNames[1]);
                        return;
                    } else if (danGrade == 3) {
                        playSvgaAnimation(svgaFileNames[2]);
                        return;
                    } else if (danGrade == 4) {
                        playSvgaAnimation(svgaFileNames[3]);
                        return;
                    } else if (danGrade == 5) {
                        playSvgaAnimation(svgaFileNames[4]);
                        return;
                    }
                }
            }
        });
        // Cancels a hide still queued from an earlier stop, so that it cannot hide the animation
        // about to start.
        mHandler.removeMessages(MESSAGE_PLAYER_GONE);
        mPlayer.setVisibility(View.VISIBLE);
        mPlayer.requestLayout();
        changeRootView(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    public void playSvgaAnimation(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return;
        }

        // The download finishes asynchronously and its file is handled on the main thread; if
        // onDestroy has already nulled mPlayer the file is ignored, and errors go to the shared
        // error consumer tagged with TAG.
        Y2AFileDownloader.downloadY2AFile(fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (mPlayer != null) {
                            mPlayer.load(file.getAbsolutePath());
                        }
                    }
                }, RxUtils.errorConsumer(TAG));
    }


    /**
     * Resetting count lets the chest fragment appear again for each new set of data.
     */
    public void setData(int danGrade, String anchoridNick, long anchordid, String chestId) {
        this.danGrade = danGrade;
        this.anchoridNick = anchoridNick;
        this.anchordid = anchordid;
        this.chestId = chestId;
        this.count = 0;
    }


    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {


        @Override
        public void onLoaded(int i) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev", "[y2APlayerListener],onLoaded,errorCode:::" + i);
            }
            //开始播放
            mPlayer.play(1, 1);
        }

        @Override
        public void onPlayed(int i) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev", "[y2APlayerListener],onPlayed,errorCode:::" + i);
            }
            isStop = false;
        }

        @Override
        public void onStopped() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev", "[y2APlayerListener],onStopped:");
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev", "after,[y2APlayerListener],chestId:" + chestId + ",danGrade::" + danGrade);
            }
            // The hide is queued before the chest message on the same looper, so the player is
            // hidden first and the chest opens after it; a null or empty chestId posts the close
            // event instead.
            mHandler.sendEmptyMessage(MESSAGE_PLAYER_GONE);
            if (TextUtils.isEmpty(chestId)) {
                PluginBus.INSTANCE.get().post(new IWeekStarClient_weekStarUIclose_EventArgs());
                return;
            }
            mHandler.sendEmptyMessage(START_CHEST_COMPONET);
        }

        @Override
        public void onDestroyed() {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("weekstar_dev", "[y2APlayerListener],onDestroyed:");
            }
        }
    };
    /**
     * chestID不为空时 调用宝箱的提示动画
     */
    private void grabChestComponent() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(this, "[grabChestComponent],anchordid:" + anchordid + ",anchoridNick::" + anchoridNick + ",danGrade::" + danGrade + ",chestId::" + chestId);
        }
        Bundle arg = new Bundle();
        arg.putLong("anchorid_tag", anchordid);
        arg.putString("anchorNick_tag", anchoridNick);
        arg.putInt("danGrade_tag", danGrade);
        arg.putString("chestId_tag", chestId);
        showGrabComponet(arg);
    }

    /**
     * Fragment.instantiate returns a new fragment each time, which is neither added nor detached,
     * so the add branch runs, placing it in viewGroup by that view's id.
     */
    private void showGrabComponet(Bundle args) {
        if (count == 0) {
            FragmentManager fragmentManager = mContext.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment chestComponet = Fragment.instantiate(mContext, WeekStarGrabChestComponet.class.getCanonicalName(), args);
            if (chestComponet.isDetached()) {
                fragmentTransaction.attach(chestComponet);
            } else if (!chestComponet.isAdded()) {
                fragmentTransaction.add(viewGroup.getId(), chestComponet, "WeekStarGrabChestComponet");
            } else {
                fragmentTransaction.show(chestComponet);
            }
            // Allows the commit even after the activity has saved its state, at the cost of the
            // transaction being lost if state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
        count++;
    }

    private SafeDispatchHandler mHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_CHEST_COMPONET) {
                grabChestComponent();
            } else if (msg.what == MESSAGE_PLAYER_GONE) {
                mPlayer.setVisibility(View.GONE);
                changeRootView(View.GONE);
            }
        }

    };

    /**
     * Nulling mPlayer turns later play() calls and download callbacks into no-ops, and clearing
     * the handler drops queued hide and chest messages; nothing recreates the player afterwards.
     */
    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            changeRootView(View.GONE);
            mPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}
