/*
 * Shows a full-server broadcast as a plane animation with a banner. setBannerData stores the level
 * and styles the banner, so it must run before play(), which reads that level. play() picks the
 * animation file for the level, downloads it and plays it, and posts the banner animation after a
 * delay. When the player reports it has started, scaleRunnable sizes the player to the screen
 * width and places the banner below it. In the game template nothing is loaded and the scaling
 * runs straight away. onDestroy cancels the posted runnables and releases the player, the banner
 * and the download subscription.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 全服广播的飞机动画与横幅
 */
public class BcAnimationView extends RelativeLayout {
    private static final String TAG = "BcAnimationView";
    private static final int PLAY_SVGA = 1;
    /**
     * Set once in initView to the shorter screen side. It is the width of both the player and the
     * banner.
     */
    private int screenW = 0;
    private String[] svgaFileNames;

    private Y2APlayer mPlayer;
    private Context mContext;
    private AirplaneBCLinearLayout banner;

    /**
     * Only 2, 3 and 4 change the banner style or start an animation. Any other value leaves the
     * default backgrounds and makes play() do nothing.
     */
    private int level = 0;//1.普通的，2.银色，3.金色，4.超神

    /**
     * Starts true, becomes false in onPlayed and true again in onStopped.
     */
    private boolean isStop = true;//飞机动画是否已停止
    /**
     * Holds only the latest download. Each playSvgaAnimation call overwrites it, and onDestroy
     * disposes whatever it holds then.
     */
    private Disposable y2aFileDisposable;

    public BcAnimationView(Context context) {
        super(context);
        // The index order matters: play() maps level 4 to index 0, level 3 to index 1 and level 2
        // to index 2.
        svgaFileNames = new String[]{"plane.y2a", "plane_gold.y2a", "plane_silver.y2a"};
        mContext = context;
        initView();
    }

    public BcAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        svgaFileNames = new String[]{"plane.y2a", "plane_gold.y2a", "plane_silver.y2a"};
        mContext = context;
        initView();
    }

    private void initView() {
        if (mContext == null)
            return;
        screenW = getScreenWidth();
        banner = new AirplaneBCLinearLayout(mContext);
        addView(banner);
        // The player is added after the banner, so RelativeLayout draws the plane over the banner.
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
            mPlayer.setListener(y2APlayerListener);
            addView(mPlayer);
        }
    }

    public View getBanner() {
        return banner;
    }

    public void setBannerData(int level, long sid, SpannableString txtInfo) {
        /** 根据等级设置横幅背景和频道号背景 */
        this.level = level;
        // The level is stored before this check, so play() can still choose an animation even when
        // the banner is gone.
        if (banner == null)
            return;
        if (txtInfo != null) {
            banner.setTxtInfo(txtInfo);
        }
        banner.setSid(sid);
        if (level == 2) {
            banner.setHengFuBg(R.drawable.silver_hengfu);
            banner.setSidBg(R.drawable.pingdaopiao3);
        } else if (level == 3) {
            banner.setHengFuBg(R.drawable.gold_hengfu);
            banner.setSidBg(R.drawable.pingdaopiao2);
        } else if (level == 4) {
            banner.setHengFuBg(R.drawable.hengfu_bg);
            banner.setSidBg(R.drawable.pingdaopiao);
        }
    }

    public void updateBannerSpan(SpannableString txtInfo) {
        if (banner == null)
            return;
        if (txtInfo != null) {
            banner.setTxtInfo(txtInfo);
        }
    }

    /**
     * 设置横幅跟飞机出现的顺序节点
     */
    public void play() {

        // Guards the fixed indexes 0 to 2 used below.
        if (mPlayer == null || svgaFileNames.length < 3) {
            return;
        }

        if (level == 2) {
            playSvgaAnimation(svgaFileNames[2]);
            // Silver starts the banner 500 ms after the download begins. Gold and the top level
            // wait 800 ms.
            postDelayed(bannerRunnable, 500);
        } else if (level == 3) {
            playSvgaAnimation(svgaFileNames[1]);
            postDelayed(bannerRunnable, 800);
        } else if (level == 4) {
            playSvgaAnimation(svgaFileNames[0]);
            postDelayed(bannerRunnable, 800);
        }
    }



    /**
     * 横幅动画
     */
    private Runnable bannerRunnable = new Runnable() {

        @Override
        public void run() {
            if (banner != null) {
                banner.playTotalAnim();
            }
        }
    };

    private Runnable visibleRunnable = new Runnable() {

        @Override
        public void run() {
            if (isStop) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Keeps the animation's aspect ratio at screen width. For example, screenW 1080 with a Y2A
     * size of 750x400 gives h = round(1080 * 400 / 750) = 576.
     */
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            Point point = mPlayer.getY2ASizer();
            MLog.info(TAG, "screenW=" + screenW + " x=" + point.x + " y=" + point.y);
            // Skipping a zero width avoids dividing by zero. The banner is still positioned below.
            if (point.x > 0) {
                int h = Math.round(screenW * ((float) point.y / (float) point.x));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW, h);
                if (level == 2 || level == 3) {
                    // The negative margin pulls the player up into the space above this view by 18
                    // dp for silver and gold, and by 43 dp otherwise.
                    params.topMargin = -(int) ResolutionUtils.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
                } else {
                    params.topMargin = -(int) ResolutionUtils.convertDpToPixel(43, BasicConfig.getInstance().getAppContext());
                }

                mPlayer.setLayoutParams(params);
                mPlayer.requestLayout();
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenW, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // In the game template the banner keeps a top margin of 0.
            if (!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {//游戏模板下不用调整banner位置
                if (level == 2 || level == 3) {
                    // Example: with an 80 dp top and a measured banner height of H px, the margin
                    // is 80 dp − H + 17 dp. If the banner has not been measured yet, H is 0.
                    params.topMargin = (int) ResolutionUtils.convertDpToPixel(80, BasicConfig.getInstance().getAppContext()) - banner.getMeasuredHeight() + (int) ResolutionUtils.convertDpToPixel(17, BasicConfig.getInstance().getAppContext());
                } else {
                    params.topMargin = (int) ResolutionUtils.convertDpToPixel(80, BasicConfig.getInstance().getAppContext());
                }
            }
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(params);
        }
    };

    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onPlayed(int i) {
            isStop = false;
            post(scaleRunnable);
        }

        @Override
        public void onLoaded(int i) {
        }

        @Override
        public void onStopped() {
            isStop = true;
            // Stops the player explicitly after it reports stopped. The player stays loaded and
            // attached.
            if (null != mPlayer) mPlayer.stop();
        }

        @Override
        public void onDestroyed() {
        }
    };

    @SuppressLint("CheckResult")
    public void playSvgaAnimation(String svgaFileName) {
        if (StringUtils.isEmpty(svgaFileName)) {
            return;
        }
        // The file is delivered on the main thread so the player can be used directly. Failures go
        // to RxUtils.errorConsumer tagged with TAG.
        y2aFileDisposable = Y2AFileDownloader.downloadY2AFile(svgaFileName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The player may already have been released by onDestroy when the download
                        // finishes.
                        if (mPlayer != null) {
                            if (!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
                                mPlayer.load(file.getAbsolutePath());
                                mPlayer.play(1.0f, 1);//播放动画
                            } else {
                                //游戏模板下不播放飞机动画 直接执行缩放操作
                                post(scaleRunnable);
                            }

                        }
                    }
                }, RxUtils.errorConsumer(TAG));

    }


    private int getScreenWidth() {
        Point screenPoint = getScreenSize(mContext, null);
        // Returns the smaller dimension, so a landscape screen of 1920x1080 gives 1080.
        return screenPoint.x < screenPoint.y ? screenPoint.x : screenPoint.y;
    }

    public Point getScreenSize(Context context, Point point) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (point == null)
            point = new Point();
        Display display = windowManager.getDefaultDisplay();
        // Display.getSize exists from API 13. Older versions read the deprecated width and height
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(point);
        } else {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * After this, mPlayer is null and play() returns early, so the view cannot be reused.
     */
    public void onDestroy() {
        removeCallbacks(bannerRunnable);
        removeCallbacks(scaleRunnable);
        removeCallbacks(visibleRunnable);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
        }
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
        if (y2aFileDisposable != null) {
            y2aFileDisposable.dispose();
        }
    }
}
