/*
 * Plays two y2a animations for a hot-gift guide. First comes a small "up" clip pinned to the
 * bottom-right beside the gift icon, then a "spark" clip in a centered square. playAnim shows the
 * view and sets the listener's file name, which resizes the player; it then downloads the file and
 * loads it. The listener starts playback once the file loads, shows the view once playback starts,
 * and hides it on stop. After the up clip starts, it fires an RxBus event and the spark clip 2400
 * ms later. onViewCreated must run before playAnim, since it creates the player and the listener.
 */
package com.yy.mobile.ui.gift.guid;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IPKClient_hidHotGiftGuid_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.y2a.Y2AFileDownloader;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class HotGiftAnimPlayController extends AbstractViewController {
    private static final String TAG = "HotGiftAnimPlayController";

    public static final String FILE_NAME_UP = "hot_gift_up.y2a";
    public static final String FILE_NAME_SPARK = "hot_gift_spark.y2a";


    int screenWidth;
    PlayerListener y2APlayerListener;
    private Y2APlayer mPlayer;

    private boolean isStop = true;
    private Disposable mDispose;


    private Disposable y2aDisposable;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());

        int w = ResolutionUtils.getScreenWidth(getActivity());
        int h = ResolutionUtils.getScreenHeight(getActivity());
        // Uses the shorter screen side so the spark square fits in either orientation, e.g.
        // 1080x1920 gives 1080 whether portrait or landscape.
        screenWidth = Math.min(w, h);
        return relativeLayout;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The root fills its parent only when the parent gave it RelativeLayout params; otherwise
        // its params are left as they are.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mRootView.getLayoutParams());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mPlayer = new Y2APlayer(getActivity());
        y2APlayerListener = new PlayerListener();
        mPlayer.setListener(y2APlayerListener);
        ((RelativeLayout) mRootView).addView(mPlayer);
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        // Reapplies the layout for whichever clip was last set; with no listener, or any name
        // other than the up file, the centered square is used.
        setLayoutParams(FILE_NAME_UP.equals(y2APlayerListener == null ? "" : y2APlayerListener.getFileName()));
    }

    private void setLayoutParams(boolean isUp) {
        if (mPlayer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) mPlayer.getLayoutParams());

            if (isUp) {
                lp.height = DensityUtil.dip2px(getActivity(), 117.5f);
                lp.width = DensityUtil.dip2px(getActivity(), 45f);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // Clears any centering left over from an earlier spark layout, just as the spark
                // branch clears the corner rules.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

                Rect rect = ICoreManagerBase.getCore(IGiftUICore.class).getGiftIconPosition();
                int sw = ResolutionUtils.getScreenWidth(getActivity());
                // With no icon position, the margins keep whatever values they had before.
                if (rect != null) {
                    if (isLandScape()) {
                        lp.rightMargin = DensityUtil.dip2px(getActivity(), 7f);
                        lp.bottomMargin = DensityUtil.dip2px(getActivity(), 40f);
                    } else {
                        lp.bottomMargin = DensityUtil.dip2px(getActivity(), 40f);
                        // Puts the clip's right edge 3dp left of the icon's left edge, e.g.
                        // sw=1080 and rect.left=900 at density 3 gives 180+9=189px.
                        lp.rightMargin = sw - rect.left + DensityUtil.dip2px(getActivity(), 3f);
                    }
                }

            } else {
                lp.width = screenWidth;
                lp.height = screenWidth;
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                lp.rightMargin = 0;
                lp.bottomMargin = 0;
            }
            // The params object is changed in place, so a layout pass must be requested for the
            // change to show.
            mPlayer.requestLayout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the whole overlay on pause without stopping or closing the player.
        mRootView.setVisibility(View.GONE);
    }


    public class PlayerListener implements Y2APlayerListener {
        String fileName;

        public PlayerListener() {
        }

        public PlayerListener(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Sets the layout as soon as the name changes, before the file is loaded; null or unknown
         * names get the centered square.
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
            if (FILE_NAME_UP.equals(fileName)) {
                setLayoutParams(true);
            } else {
                setLayoutParams(false);
            }
        }

        @Override
        public void onLoaded(int errorCode) {
            MLog.info(TAG, "ly onLoaded errorCode=" + errorCode);
            if (null != mPlayer) {
                // Starts playback whenever loading reports, whatever errorCode it carries.
                mPlayer.play(1f, 1);
            }
        }

        @Override
        public void onPlayed(int errorCode) {
            MLog.info(TAG, "ly onPlayed errorCode=" + errorCode);
            isStop = false;
            // show() is posted through the controller's handler instead of being called inside the
            // player callback.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    HotGiftAnimPlayController.this.show();
                }
            });

            // Only the up clip chains to another clip, so the sequence ends after the spark. The
            // delay counts from the up clip's start, not its end.
            if (FILE_NAME_UP.equals(fileName)) {
                // play hot_gift_spark.y2a after a 2.4s delay
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(new IPKClient_hidHotGiftGuid_EventArgs());
                        playAnim(FILE_NAME_SPARK);
                    }
                }, 2400);
            }


        }

        @Override
        public void onStopped() {
            MLog.info(TAG, "ly Player onStopped!");
            isStop = true;
            if (null != mPlayer) {
                mPlayer.stop();
            }
            // Hiding is posted the same way as showing, so stop and start requests run in order on
            // one handler.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    HotGiftAnimPlayController.this.hide();
                }
            });
        }

        @Override
        public void onDestroyed() {

        }
    }

    /**
     * The name picks both the layout and the file to download, so it must be one of the two
     * constants for the expected placement.
     */
    public void playAnim(String filePath) {
        show();
        y2APlayerListener.setFileName(filePath);
        playSvgaAnimation(filePath);
    }

    private void playSvgaAnimation(String fileName) {
        // Does nothing before onViewCreated creates the player or after onDestroy clears it.
        if (StringUtils.isEmpty(fileName) || mPlayer == null) {
            return;
        }
        // The downloaded file is loaded on the main thread; onLoaded then starts playback.
        y2aDisposable = Y2AFileDownloader.downloadY2AFile(fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // The player may have been destroyed while the download was running.
                        if (mPlayer != null) {
                            mPlayer.load(file.getAbsolutePath());
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "playSvgaAnimation error"));
    }


    @Override
    protected void onDestroy() {

        // Nulls the player after closing it, so later callbacks and downloads skip it.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.close();
            mPlayer = null;
            if (mDispose != null) {
                mDispose.dispose();
                mDispose = null;
            }
        }
        // Cancels a pending download so it cannot load into a closed controller.
        if (y2aDisposable != null) {
            y2aDisposable.dispose();
        }
    }
}
