/*
 * Plays full-screen broadcast animations: a y2a player clip or an SVGA clip, then a banner
 * animation posted after a delay, all inside one RelativeLayout. Callers first call setBannerData,
 * which stores type and level; then play or one of the common play methods reads them. For types 1
 * to 4, y2a files come from Y2AFileDownloader. For types 5 and 6 they come from an archive under a
 * resource root, which a background task unpacks; the task records the result in cacheCheckFiles
 * and sends the file path to the main thread through handler. onDestroy removes pending posts, the
 * unpack task and messages, then releases the player and banner.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.ui.utils.YYDownloadUtils;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BroadcastAnimationView extends RelativeLayout {
    private static final String TAG = "BroadcastAnimationView";
    //播放svga
    private static final int PLAY_SVGA = 1;
    //来自assets
    private static final int checkTypeFromAsset = 1;
    //来自sdcard
    private static final int checkTypeFromSdcard = 2;

    private Context mContext;
    /**
     * Holds the smaller screen dimension, set once in initView. It is the width used for both the
     * player and the banner in scaleRunnable.
     */
    private int screenW = 0;
    private Y2APlayer mPlayer;
    /**
     * Chooses the banner backgrounds in setBannerData and which animation play starts.
     */
    private int type = 0;

    private BroadcastLinearLayout banner;
    /**
     * Chooses the player's and banner's top margins in scaleRunnable.
     */
    private int level = 0;
    /**
     * Set to false by onPlayed and to true by onStopped; visibleRunnable reads it to choose GONE
     * or VISIBLE.
     */
    private boolean isStop = true;

    private SVGAImageView svgaImageView;

    /**
     * Indices 0 to 3 serve types 1 to 4 in play, in that order.
     */
    private String[] svgaFileNames
            = {"goldbonus.y2a", "diamondbonus.y2a", "goldballoon.y2a", "diamondballoon.y2a"};//播放svga
    /**
     * Holds the latest download subscription so onDestroy can dispose it; each playSvgaAnimation
     * call overwrites it.
     */
    private Disposable y2aDisposable;
    /**
     * Maps an archive file name to whether its last unpack succeeded. The worker thread writes it
     * and the main thread reads it, so it is concurrent. A true entry lets doLogic skip unpacking;
     * a false or missing entry makes it unpack again.
     */
    private Map<String, Boolean> cacheCheckFiles = new ConcurrentHashMap<>();
    /**
     * Kept so onDestroy can remove the most recently queued unpack task from the executor.
     */
    private UnZipCheckSvgaResRunnable unZipCheckSvgaResRunnable;//线程
    /**
     * Runs on the main looper and receives PLAY_SVGA from the unpack task, with the .a2m path in
     * obj. This way the player is only touched on the main thread.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_SVGA) {
                String fileName = (String) msg.obj;//y2a文件路径
                if (mPlayer != null) {
                    // In the game template, the clip is not loaded; only the layout is recomputed.
                    if (!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
                        mPlayer.load(fileName);
                        mPlayer.play(1f, 1);
                    } else {
                        post(scaleRunnable);
                    }
                }
            }
        }
    };

    /**
     * Posted with a delay after the main animation starts, so the banner animates after it; the
     * null check covers a banner cleared by onDestroy.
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
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
    };

    /**
     * Sizes the player to screenW while keeping the clip's aspect ratio, then places the banner.
     * For example, screenW 1080 with a clip size of 750 by 300 gives a height of round(1080 * 0.4)
     * = 432.
     */
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            Point p = mPlayer.getY2ASizer();
            MLog.info(TAG, "screenW=" + screenW + " x=" + p.x + " y=" + p.y);
            // A zero width would divide by zero. In that case the player's layout is left
            // unchanged, but the banner below is still positioned.
            if (p.x > 0) {
                int height = Math.round(screenW * ((float)p.y / (float)p.x));
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenW, height);
                // Pulls the player up by a level-dependent number of dp; any level not listed here
                // gets 43 dp.
                if (level == 2 || level == 3) {
                    lp.topMargin = -(int)ResolutionUtils.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
                } else if (level == 5) {
                    lp.topMargin = -(int)ResolutionUtils.convertDpToPixel(75, BasicConfig.getInstance().getAppContext());
                } else if (level == 100) {
                    lp.topMargin = -(int)ResolutionUtils.convertDpToPixel(18, BasicConfig.getInstance().getAppContext());
                } else if(level == 65281 || level == 65282){
                    lp.topMargin = -(int)ResolutionUtils.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
                } else {
                    lp.topMargin = -(int)ResolutionUtils.convertDpToPixel(43, BasicConfig.getInstance().getAppContext());
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[scaleRunnable],topMargin:::" + lp.topMargin);
                }
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mPlayer.setLayoutParams(lp);
                mPlayer.requestLayout();
            }
            // The banner spans screenW and wraps its content height; its top margin stays 0 in the
            // game template.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenW, RelativeLayout.LayoutParams.WRAP_CONTENT);

            if(!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {

                // For the listed levels the banner sits at 80 dp + 17 dp minus its measured
                // height, which is 0 before the first measure pass. For example, at density 3 with
                // a banner measured at 150 px: 240 + 51 - 150 = 141 px.
                if (level == 2 || level == 3 || level == 5 ||  level == 100 || level == 65282 || level == 65281) {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "level range [scaleRunnable],topMargin:::" + layoutParams.topMargin);
                    }
                    layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(80, BasicConfig.getInstance().getAppContext()) - banner.getMeasuredHeight() + (int) ResolutionUtils.convertDpToPixel(17, BasicConfig.getInstance().getAppContext());
                } else {
                    if (!MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "level outsize [scaleRunnable],topMargin:::" + layoutParams.topMargin);
                    }
                    layoutParams.topMargin = (int) ResolutionUtils.convertDpToPixel(80, BasicConfig.getInstance().getAppContext());
                }
            } else {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "current is game teplate ");
                }
            }

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            banner.setLayoutParams(layoutParams);
        }
    };

    /**
     * Drives playback state from the player's callbacks.
     */
    private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {
        @Override
        public void onLoaded(int errorCode) {
            // The error code is only logged, so play is still called when the code is nonzero.
            MLog.info(TAG, "onLoaded errorCode=" + errorCode);
            if (mPlayer != null) {
                mPlayer.play(1f, 1);
            }
        }

        @Override
        public void onPlayed(int errorCode) {
            MLog.info(TAG, "onPlayed errorCode=" + errorCode);
            // Marks the clip as running, then recomputes the layout now that the player can report
            // the loaded clip's size.
            isStop = false;
            post(scaleRunnable);
        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "wwd Player onStopped!");
            // Marks the clip as stopped and stops the player explicitly.
            isStop = true;
            if (mPlayer != null) {
                mPlayer.stop();
            }
        }

        @Override
        public void onDestroyed() {

        }
    };

    public BroadcastAnimationView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BroadcastAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Children are added as banner, player, then SVGA view, so later ones draw above earlier ones.
     * The null guards keep a second call from adding a second player or SVGA view.
     */
    private void initView() {
        if (mContext == null) {
            return;
        }

        screenW = getScreenWidth();

        banner = new BroadcastLinearLayout(mContext);
        addView(banner);
        if (mPlayer == null) {
            mPlayer = new Y2APlayer(mContext);
            mPlayer.setListener(y2APlayerListener);
            addView(mPlayer);
        }

        if (svgaImageView == null) {
            svgaImageView = new SVGAImageView(mContext);
            svgaImageView.setBackgroundColor(Color.TRANSPARENT);
            // The SVGA view is full width, 200 dp tall and pinned to the top centre.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int)ResolutionUtils.convertDpToPixel(200, BasicConfig.getInstance().getAppContext()));

            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            svgaImageView.setLayoutParams(layoutParams);
            addView(svgaImageView);
        }
    }

    /**
     * Returns the same object as getRealBanner, typed as a plain View.
     */
    public View getBanner() {
        return banner;
    }

    public BroadcastLinearLayout getRealBanner() {
        return banner;
    }

    /**
     * Stores type and level before the banner null check, so play and scaleRunnable still see
     * them. Type 100 sets the sid through setCommonSid. A type not listed below, such as 0 or 7,
     * leaves the banner's backgrounds as they were.
     */
    public void setBannerData(long sid, SpannableString span, int type, int level, String bannerBkgUrl) {
        this.level = level;
        this.type = type;
        if (banner == null) {
            return;
        }
        if (span != null) {
            banner.setTxtInfo(span);
        }
        if (type == 100) {
            banner.setCommonSid(sid);
        } else {
            banner.setSid(sid);
        }

        if (type == 1) {
            banner.setHengFuBg(R.drawable.red_packet_gold_bg);
            banner.setSidBg(R.drawable.red_packet_sid_bg);
            banner.setTextType(0);
        } else if (type == 2) {
            banner.setHengFuBg(R.drawable.red_packet_diamond_bg);
            banner.setSidBg(R.drawable.red_packet_sid_bg);
            banner.setTextType(0);
        } else if (type == 3) {
            banner.setHengFuBg(R.drawable.hotball_gold_new_bg);
            banner.setSidBg(R.drawable.hotball_sid_new_bg);
            banner.setTextType(1);
        } else if (type == 4) {
            banner.setHengFuBg(R.drawable.hotball_diamond_bg);
            banner.setSidBg(R.drawable.hotball_sid_new_bg);
            banner.setTextType(1);
        } else if (type == 6) {
            banner.setHengFuBg(R.drawable.cherryblossoms_diamond_bg);
            banner.setSidBg(R.drawable.cb_broadcast_diamond_sidbg);
            banner.setTextType(1);
        } else if (type == 5) {
            banner.setHengFuBg(R.drawable.cherryblossoms_god_bg);
            banner.setSidBg(R.drawable.cb_broadcast_god_sidbg);
            banner.setTextType(1);
        } else if (type == 100) {
            // With an empty URL, type 100 falls back to the type 4 drawables; otherwise it loads
            // the background from the URL.
            if (StringUtils.isEmpty(bannerBkgUrl)) {
                banner.setHengFuBg(R.drawable.hotball_diamond_bg);
                banner.setSidBg(R.drawable.hotball_sid_new_bg);
                banner.setTextType(1);
            } else {
                banner.setHengFuUrlBkg(bannerBkgUrl);
                banner.setTextType(1);
            }
        }
    }

    public void play() {
        // Guards the fixed indices 0 to 3 used below.
        if (mPlayer == null || svgaFileNames.length < 4) {
            return;
        }

        // Maps type to file index and banner delay: 1 gives 0 and 500 ms, 2 gives 1 and 800 ms, 3
        // gives 2 and 500 ms, 4 gives 3 and 800 ms. Other types besides 5 and 6 start nothing
        // here.
        if (type == 1) {
            playSvgaAnimation(svgaFileNames[0]);
            postDelayed(bannerRunnable, 500L);
        } else if (type == 2) {
            playSvgaAnimation(svgaFileNames[1]);
            postDelayed(bannerRunnable, 800L);
        } else if (type == 3) {
            playSvgaAnimation(svgaFileNames[2]);
            postDelayed(bannerRunnable, 500L);
        } else if (type == 4) {
            playSvgaAnimation(svgaFileNames[3]);
            postDelayed(bannerRunnable, 800L);
        }else if ( type  == 6 || type == 5){
            String path ;
            int delayTime ;
            if(type == 6){
                // The stored path is read under "diamond" for type 6 and "gold" for type 5, then
                // turned into a y2a file name inside the turntable resource root.
                path = CommonPref.instance().getString("diamond");
                delayTime = 800;
            }else{
                path = CommonPref.instance().getString("gold");
                delayTime = 500;
            }
            String y2aFile = YYDownloadUtils.getInstance().getY2aFileName(path);
            playSvgaAnimationBySdCard(TurnTableAnimationResManager.getInstance().getResRootDir(), y2aFile);
            postDelayed(bannerRunnable, delayTime);
        }
    }

    public void playBannerAnimation() {
        post(bannerRunnable);
    }

    /**
     * Fetches the named y2a file through Y2AFileDownloader and switches to the main thread before
     * touching the player. Download errors go to RxUtils.errorConsumer under this tag.
     */
    private void playSvgaAnimation(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return;
        }

        y2aDisposable = Y2AFileDownloader.downloadY2AFile(fileName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                if (mPlayer != null) {
                    if (!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
                        mPlayer.load(file.getAbsolutePath());
                        mPlayer.play(1f, 1);
                    } else {
                        post(scaleRunnable);
                    }
                }
            }
        }, RxUtils.errorConsumer(TAG));

    }

    /**
     *  播放sd卡中的y2a
     * @param resRoot sd文件父路径
     * @param fileName 文件名
     */
    private void playSvgaAnimationBySdCard(String resRoot,String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return;
        }
        // The archive unpacks into a folder named after the file. For example, resRoot "/r" and
        // "x.y2a" give savePath "/r/x" and y2aFile "/r/x/x.a2m".
        String savePath = resRoot + File.separator + fileName.replace(".y2a", "");
        String y2aFile = savePath + File.separator + fileName.replace(".y2a", ".a2m");
        doLogic(fileName, resRoot, savePath, y2aFile, BroadcastAnimationView.checkTypeFromSdcard);
    }

    /**
     * Taking the smaller side gives the portrait width in either orientation; for example, 1920 by
     * 1080 gives 1080.
     */
    public int getScreenWidth() {
        Point p = getScreenSize(mContext, null);
        return p.x < p.y ? p.x : p.y;
    }


    /**
     * Fills outSize when it is given, otherwise a new Point. Before API 13, the deprecated
     * getWidth and getHeight are used instead of getSize.
     */
    public Point getScreenSize(Context context, Point outSize) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point ret = outSize == null ? new Point() : outSize;
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(ret);
        } else {
            ret.x = display.getWidth();
            ret.y = display.getHeight();
        }
        return ret;
    }


    /**
     * 播放通用y2a
     */
    public void playCommonY2aAnimation(String y2aFilePath) {
        // Only loads the clip; playback starts from the listener's onLoaded. The game template is
        // not checked on this path.
        if (mPlayer != null){
            mPlayer.load(y2aFilePath);
            postDelayed(bannerRunnable,500);
        }
    }


    /**
     * 播放svga
     */
    public void playCommonSvgaAnimation(final String path){
        // The layout is recomputed before loading. Glide decodes the path into an SVGAVideoEntity,
        // and the banner is posted at 500 ms whether or not the load succeeds.
        post(scaleRunnable);
        Glide.with(mContext).as(SVGAVideoEntity.class).load(path).into(new SimpleTarget<SVGAVideoEntity>() {
            @Override
            public void onResourceReady(@NonNull SVGAVideoEntity svgaVideoEntity, @Nullable Transition<? super SVGAVideoEntity> transition) {
                MLog.info(TAG, "parseAndStartSvgaAnim complete");
                startSvgaAnim(svgaVideoEntity, new SVGACallback() {
                    @Override
                    public void onPause() {
                        MLog.info("CommonFuncNoticeController", "->playSvga onPause ");
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load is only logged; the banner still plays.
                MLog.error(TAG, "playSvga error =");

            }
        });
        postDelayed(bannerRunnable,500);
    }


    /**
     * 开始播放
     * @param svgaVideoEntity  编码后的svga
     * @param callback 回调
     */
    public void startSvgaAnim(SVGAVideoEntity svgaVideoEntity, SVGACallback callback) {
        // The current animation is stopped before its callback and drawable are swapped. With one
        // loop, the clip plays a single time.
        svgaImageView.stopAnimation();
        svgaImageView.setCallback(callback);
        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
        svgaImageView.setImageDrawable(svgaDrawable);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }


    public void onDestroy() {
        // Pending runnables are removed first so none of them runs against the player or banner
        // after they are released.
        removeCallbacks(bannerRunnable);
        removeCallbacks(scaleRunnable);
        removeCallbacks(visibleRunnable);
        //移出解压操作
        YYTaskExecutor.removeTask(unZipCheckSvgaResRunnable);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();

            // The listener is detached so callbacks from the closing player no longer reach this
            // view.
            mPlayer.setListener(null);
            mPlayer = null;
        }
        if (banner != null) {
            banner.onDestroy();
            banner = null;
        }
        //清空缓存
        cacheCheckFiles.clear();
        // Drops queued PLAY_SVGA messages; handleMessage also checks mPlayer for null.
        handler.removeCallbacksAndMessages(null);

        if (y2aDisposable != null) {
            y2aDisposable.dispose();
        }
    }


    /**
     * 解压文件
     */
    private boolean chenckAndUnpackZip(BufferedInputStream inputStream, String outputDir) {
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            int fileSize;
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                // skip entries that would escape outputDir
                if (filename.contains("..")) {
                    zis.closeEntry();
                    continue;
                }
                if (ze.isDirectory()) {
                    //noinspection ResultOfMethodCallIgnored
                    File fmd = new File(outputDir + filename);
                    fmd.mkdirs();
                    continue;
                } else {
                    //check exist
                    File file = new File(outputDir + filename);
                    // An existing file's available() count serves as its length, because a freshly
                    // opened FileInputStream starts at offset 0.
                    fileSize = 0;
                    //exists: read current size
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        fileSize = fis.available();
                        fis.close();
                    }
                    //need unpack
                    if (fileSize != ze.getSize()) {
                        try (FileOutputStream fout = new FileOutputStream(outputDir + filename)) {
                            // read returns -1 at the end of the current entry, not the end of the
                            // archive.
                            while ((count = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, count);
                            }
                        }
                    }
                }
                zis.closeEntry();
            }
        } catch (IOException e) {
            MLog.error(TAG, e.getMessage());
            FileUtil.removeDir(outputDir);
            return false;
        }
        return true;
    }

    /**
     * 解压校验
     */
    public class UnZipCheckSvgaResRunnable implements Runnable {

        private String key;
        private String mY2aFilePath;
        private String svgaFilePath;
        private String mY2aFile;
        private int doType;//1表示从assets中获取zip文件  2表示从指定路径获取zip文件

        public void setType(String key) {
            this.key = key;
        }
        public void setFileMessage(String mY2aFilePath, String svgaFilePath, String mY2aFile,int doType){
            this.mY2aFilePath = mY2aFilePath;
            this.svgaFilePath = svgaFilePath;
            this.mY2aFile = mY2aFile;
            this.doType = doType;
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = null;
                boolean unpacked = true;
                boolean hasRoot = true;
                File rootFile = new File(mY2aFilePath);
                if(!rootFile.exists()){
                    hasRoot = rootFile.mkdir();
                }
                if(hasRoot){
                    //1.从assets中获取zip文件/y2a
                    if (doType == checkTypeFromAsset) {
                        inputStream = mContext.getAssets().open("svga" + File.separator + key);
                        //2.从指定路径获取zip文件/y2a
                    } else if(doType == checkTypeFromSdcard){
                        StringBuilder sb = new StringBuilder();
                        sb.append(mY2aFilePath).append(File.separator).append(key);

                        inputStream = new FileInputStream(sb.toString());
                    }
                    // A doType other than 1 or 2 leaves the stream null; the task then returns
                    // without caching a result or sending a message.
                    if (inputStream == null) {
                        MLog.info(TAG, "inputStream is null!");
                        return;
                    }
                    BufferedInputStream ins = new BufferedInputStream(inputStream);
                    boolean hasDir = true;
                    File resFile = new File(svgaFilePath);
                    if(!resFile.exists()){
                        hasDir = resFile.mkdir();
                    }
                    if(hasDir){
                        unpacked = chenckAndUnpackZip(ins, resFile + File.separator);
                    }
                    ins.close();
                }
                // Records the outcome so doLogic can skip a successful archive next time. Any
                // exception records false so that the archive is retried.
                cacheCheckFiles.put(key, unpacked);
            } catch (Exception e) {
                cacheCheckFiles.put(key, false);
                MLog.error(TAG,  e.getMessage());
            }
            // The message is sent after both success and failure, so the player tries the .a2m
            // path either way.
            Message msg = new Message();
            msg.what = PLAY_SVGA;
            msg.obj = mY2aFile;
            handler.sendMessage(msg);
        }
    }


    /**
     * 处理zip
     * @param type 确定是从assets中获取还是从指定路径中获取相应的zip
     */
    private void doLogic(String fileName, String svgaRootPath,String savePath,String y2aFile ,int type){
        // A missing or false entry for this file name means it has not yet been unpacked
        // successfully, so a worker unpacks it and then plays it through handler.
        if (cacheCheckFiles.get(fileName) == null || (cacheCheckFiles.get(fileName) != null && !cacheCheckFiles.get(fileName))) {
            unZipCheckSvgaResRunnable = new UnZipCheckSvgaResRunnable(); // one per play: a running one keeps its fields
            unZipCheckSvgaResRunnable.setType(fileName);
            unZipCheckSvgaResRunnable.setFileMessage(svgaRootPath, savePath, y2aFile, type);
            YYTaskExecutor.execute(unZipCheckSvgaResRunnable);

        } else {
            // A cached success skips unpacking and loads the .a2m path right away, subject to the
            // same game template check as the other paths.
            if (mPlayer != null) {
                if (!ICoreManagerBase.getCore(IChannelLinkCore.class).isGameTeplate()) {
                    mPlayer.load(y2aFile);
                    mPlayer.play(1f, 1);
                } else {
                    post(scaleRunnable);
                }
            }
        }
    }

}
