/*
 * Receives common function notices from the event bus and turns each into a toast, a dialog, a
 * public-chat line, a revenue message or an animation, switching on the notice type in
 * showCommonFuncNotice. Animations pass through playAnimation, which finds the local file in a
 * cache folder and downloads it first for non-SVGA names, and then through playAnim, which routes
 * by location: centre items wait in mAnimationQueue, top items go to the broadcast queue and
 * bottom Y2A items go to the big-gift queue. Centre items play one at a time, because isPlaying
 * stays set while one runs and each finish or failure callback clears it and calls start() for the
 * next. Y2A files are zip archives that are unpacked on an IO thread before use. Bus subscriptions
 * are live only between onEventBind and onEventUnBind.
 */
package com.yy.live.module.commonfuncnotice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.pk.PkChannelMessage;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.gift.Entity;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;
import com.yymobile.core.channel.userinterfaceQueue.QueueManager;
import com.yymobile.core.channel.userinterfaceQueue.QueueMessage;
import com.yymobile.core.comfunctionnotice.CommonAnimationMessage;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeEventArgs;
import com.yymobile.core.comfunctionnotice.CommonFuncNoticeMessage;
import com.yymobile.core.comfunctionnotice.CommonRevenueMessage;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.LimitedLinkedList;
import com.yymobile.core.messagequeue.BCItem;
import com.yymobile.core.messagequeue.BroadCastMessageMananer;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFuncNoticeController extends AbstractViewController {
    public static final String TAG = "CommonFuncNoticeController";
    /**
     * Keys of the info map handed to the broadcast queue. This one carries the absolute path of an
     * SVGA file, the next carries the path of an unpacked .a2m file, and the third carries the
     * banner background URL of a top Y2A notice.
     */
    public static String KEY_ANIMATION_QUEUE_SVGA = "ANIMATION_SVGA_URL";
    public static String KEY_ANIMATION_QUEUE_Y2A = "ANIMATION_Y2A_PATH";
    public static String KEY_BANNER_BKG_URL = "KEY_BANNER_BKG_URL";
    /**
     * Animation kinds that playAnim sets from the file extension; start() and the top and bottom
     * helpers branch on them.
     */
    public static final int ANIM_TYPE_SVGA = 0;
    public static final int ANIM_TYPE_Y2A = 1;
    /**
     * Values of CommonAnimationMessage.location. Centre items are queued here, top items go to the
     * broadcast banner queue and bottom items go to the big-gift queue.
     */
    public static final int ANIM_LOCATION_TOP = 1;
    public static final int ANIM_LOCATION_BOTTOM = 2; //中下
    public static final int ANIM_LOCATION_CENTER = 0;
    /**
     * Folder under YYFileUtils.getRootDir() that holds downloaded animation files, with one unpack
     * subfolder per Y2A archive.
     */
    public static final String COMMON_ANIMATION_DIR = "comanimres";
    /**
     * Holds only centre-location items; playAnim adds them and start() removes them one at a time.
     */
    public Queue<AnimItem> mAnimationQueue = new LimitedLinkedList<>(500);
    /**
     * True while a centre animation is loading or running. playAnim skips start() while it is set,
     * and every completion or failure path clears it before calling start() again, which keeps a
     * single centre animation on screen.
     */
    private boolean isPlaying = false;
    //SVGA PARAM
    private SVGAImageView svgaImageView;
    //Y2a Param
    private Y2APlayer mPlayer;

    /**
     * Parent view for the centre animations started by type-6 notices.
     */
    private RelativeLayout mContentRootView;

    /**
     * Created on first bind and kept across unbind so that later binds reuse it.
     */
    private EventBinder mCommonFuncNoticeControllerSniperEventBinder;
    private DialogLinkManager mDialogLinkManager;

    /**
     * The dialog manager given here is the one type-4 notices are shown through.
     */
    public CommonFuncNoticeController(DialogLinkManager dialogLinkManager) {
        mDialogLinkManager = dialogLinkManager;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A full-screen RelativeLayout with no children; playSvga's CENTER_IN_PARENT rule depends
        // on the parent being a RelativeLayout.
        mContentRootView = new RelativeLayout(getActivity());
        mContentRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mContentRootView;
    }

    /**
     * Shows content.message as a toast. A duration of 4 or more passes length 1, and anything
     * smaller passes 0; a missing key is read by optInt as 0. A null context or content shows
     * nothing.
     */
    public void showNoticeToast(Context ctx, JSONObject content) {
        if (null != content) {
            if (null != ctx) {
                int duration = content.optInt("duration");
                if (duration >= 4) {
                    Toast.makeText(ctx, content.optString("message"), 1).show();
                } else {
                    Toast.makeText(ctx, content.optString("message"), 0).show();
                }
            }
        }
    }

    /**
     * Picks the dialog from the size of the actions array. A missing or empty array gives one
     * button with the fixed label and no listener. One entry gives one button whose press runs
     * clickBtn on that entry. Two or more entries give an OK/Cancel dialog where entry 0 is Cancel
     * and entry 1 is OK, and any entry past index 1 is ignored.
     */
    public void showCommonDialog(final Activity act, final DialogLinkManager dialogLinkManager, JSONObject content) {
        if (content == null || dialogLinkManager == null) {
            return;
        }

        JSONArray jsonArray = content.optJSONArray("actions");
        try {
            if (jsonArray == null || jsonArray.length() == 0) {
                dialogLinkManager.showTitleAndMessageOkDialog(content.optString("title"), content.optString("message"),
                        "确定", false, false, null);
            } else if (jsonArray.length() == 1) {
                final JSONObject jsonObject = jsonArray.getJSONObject(0);
                dialogLinkManager.showTitleAndMessageOkDialog(content.optString("title"), content.optString("message"),
                        jsonObject.optString("title"), false, false, new DialogLinkManager.OkDialogListener() {
                            @Override
                            public void onOk() {
                                clickBtn(act, jsonObject.optString("action"), jsonObject);
                            }
                        });
            } else if (jsonArray.length() >= 2) {
                final JSONObject jsonObjectBtnCancel = jsonArray.getJSONObject(0);
                final JSONObject jsonObjectBtnOk = jsonArray.getJSONObject(1);

                dialogLinkManager.showTitleMessageOkCancelDialog(content.optString("title"), content.optString("message"),
                        jsonObjectBtnOk.optString("title"), jsonObjectBtnCancel.optString("title"), false, false,
                        new DialogLinkManager.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {
                                clickBtn(act, jsonObjectBtnCancel.optString("action"), jsonObjectBtnCancel);
                            }

                            @Override
                            public void onOk() {
                                clickBtn(act, jsonObjectBtnOk.optString("action"), jsonObjectBtnOk);
                            }
                        });
            }
        } catch (JSONException e) {
            // getJSONObject throws when an action entry is not an object; the dialog is then not
            // shown, and the error is only logged.
            MLog.info(TAG, "showCommonDialog = " + e);
        }
    }

    /**
     * Navigates to cmd as an ARouter URI, then reports a statistic event built from the eventID,
     * eventLabel and property fields of jsonObject. The report is still sent when cmd is empty,
     * when act is null or when navigation throws. Nothing at all happens when jsonObject is null.
     */
    public void clickBtn(Activity act, String cmd, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        if (!TextUtils.isEmpty(cmd) && act != null) {
            // Any Throwable from parsing or routing is caught and logged, so a bad command does
            // not escape the click handler and the statistic below is still sent.
            try {
                MLog.info(TAG, "crash clickBtn = " + cmd);
                ARouter.getInstance().build(Uri.parse(cmd)).navigation(act);
            } catch (Throwable t) {
                MLog.error(TAG, t);
            }
        }

        // Each key of the optional property object is copied through optString, so numbers and
        // nested values are stored in their string form.
        Property pty = new Property();
        JSONObject property = jsonObject.optJSONObject("property");
        if (property != null) {
            Iterator<String> sIterator = property.keys();
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                pty.putString(key, property.optString(key));
            }
        }

        ICoreManagerBase.getCore(IHiidoStatisticCore.class)
                .sendEventStatistic(LoginUtil.getUid(), jsonObject.optString("eventID"),
                        jsonObject.optString("eventLabel"), pty);
    }

    /**
     * Takes the local file name from the text after the last slash of message.url: for example,
     * .../gift/rocket.y2a gives rocket.y2a, stored at <root>/comanimres/rocket.y2a. Names
     * containing .svga go straight to playAnim even when the file is absent, because playSvga can
     * load from the URL. Other files play if already cached; otherwise they are downloaded and
     * played only once the file exists. A download error is only logged, so that animation is
     * dropped. A null message or an empty URL does nothing.
     */
    public void playAnimation(final Activity activity, final CommonAnimationMessage message, final ViewGroup contentLayout) {
        if (null != message) {
            final String animResUrl = message.url;
            final int animLoacation = message.location;
            if (!FP.empty(animResUrl)) {
                // A URL with no slash gives lastIndexOf -1, so start is 0 and the whole URL
                // becomes the file name.
                final int start = animResUrl.lastIndexOf("/") + 1;
                if (start > animResUrl.length()) {
                    MLog.info(TAG, "playAnimation start=" + start);
                    return;
                }
                final String fileName = animResUrl.substring(start, animResUrl.length());
                final File dir = new File(YYFileUtils.getRootDir() + File.separator + COMMON_ANIMATION_DIR);
                // mkdirs also creates any missing parent folders; its result is not checked.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The SVGA test uses indexOf > 0, so the extension must follow at least one
                // character; a name that is just .svga does not count as SVGA.
                final File animaRes = new File(dir, fileName);
                // 如果是.svga不存在，将直接下载
                if (fileName.indexOf(".svga") > 0) {
                    playAnim(activity, contentLayout, animResUrl, fileName, animaRes, dir, animLoacation, message);
                } else if (animaRes.exists()) {
                    playAnim(activity, contentLayout, animResUrl, fileName, animaRes, dir, animLoacation, message);
                } else {
                    RequestManager.instance().submitDownloadRequest(animResUrl, animaRes.getAbsolutePath(), new ResponseListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            MLog.info(TAG, "playAnimation onResponse＝" + response);
                            if (animaRes.exists()) {
                                playAnim(activity, contentLayout, animResUrl, fileName, animaRes, dir, animLoacation, message);
                            }
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onErrorResponse(RequestError error) {
                            MLog.error(TAG, "onErrorResponse download faile =" + error);
                        }
                    }, new ProgressListener() {
                        @Override
                        public void onProgress(ProgressInfo progressinfo) {

                        }
                    }, false, true);

                }
            }
        }
    }

    /**
     * Stores the resolved file, name and folder on the message so the top and bottom helpers can
     * reach them, derives the type from the extension, then routes by location. A name with
     * neither extension keeps type 1, the Y2A value. An unknown location queues nothing, but
     * start() is still attempted.
     */
    public void playAnim(Activity ctx, ViewGroup rootLayout, String url, String fileName,
                         File animRes, File rootDir, int location, CommonAnimationMessage animationMessage) {
        animationMessage.path = animRes;
        animationMessage.fileName = fileName;
        animationMessage.dir = rootDir;
        int type = 1;
        if (fileName.indexOf(".y2a") > 0) {
            type = ANIM_TYPE_Y2A;
        } else if (fileName.indexOf(".svga") > 0) {
            type = ANIM_TYPE_SVGA;
        }
        //公聊公屏动画
        if (location == ANIM_LOCATION_CENTER) {
            // A centre item is copied into an AnimItem that keeps the Activity and layout it was
            // requested with, because it may play well after this call returns.
            AnimItem item = new AnimItem();
            item.type = type;
            item.path = animRes;
            item.fileName = fileName;
            item.url = url;
            item.dir = rootDir;
            item.ctx = ctx;
            item.rootLayout = rootLayout;
            mAnimationQueue.add(item);
        } else if (location == ANIM_LOCATION_TOP) {
            animationMessage.type = type;
            if (animationMessage.type == ANIM_TYPE_SVGA) {
                putSvgaToTopQueue(animationMessage);
            } else if (animationMessage.type == ANIM_TYPE_Y2A) {
                putY2aGitftToTopQueue(animationMessage);
            }
        } //大礼物播放逻辑， 中下
        else if (location == ANIM_LOCATION_BOTTOM) {
            animationMessage.type = type;
            if (animationMessage.type == ANIM_TYPE_SVGA) {
                //TODO 放到 SVGA 大礼物的处理队列
                return;
            } else if (animationMessage.type == ANIM_TYPE_Y2A) {
                putY2aGitftToBottomQueue(animationMessage);
            }
        }
        // After top or bottom routing this still drains the centre queue when nothing is playing;
        // those items use their own queues and never set isPlaying.
        if (isPlaying) {
            return;
        }
        start();
    }

    /**
     * Wraps the SVGA file path in a broadcast item with time set to 8 * 1000, and downloads the
     * file first when it is missing. The download error listener is empty, so a failed download
     * enqueues nothing.
     */
    private void putSvgaToTopQueue(final CommonAnimationMessage animItem) {
        if (animItem.path.exists()) {
            Map<String, String> info = new HashMap<>();
            info.put(KEY_ANIMATION_QUEUE_SVGA, animItem.path.getAbsolutePath());
            BCItem item = new BCItem("", 0, 0, 0, 0, 0, 100, "", "", info);
            item.time = 8 * 1000;
            MLog.info(TAG, "add to plane queue item" + item);
            BroadCastMessageMananer.newInstance().addBroadCastEntity(item);
        } else {
            // onResponse enqueues the path without checking that the file now exists.
            RequestManager.instance().submitDownloadRequest(animItem.url, animItem.path.getAbsolutePath(), new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    MLog.info(TAG, response);
                    Map<String, String> info = new HashMap<>();
                    info.put(KEY_ANIMATION_QUEUE_SVGA, animItem.path.getAbsolutePath());
                    BCItem item = new BCItem("", 0, 0, 0, 0, 0, 100, "", "", info);
                    item.time = 8 * 1000;
                    MLog.info(TAG, "add to plane queue item" + item);
                    BroadCastMessageMananer.newInstance().addBroadCastEntity(item);
                }

            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {

                }
            }, new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressinfo) {

                }
            }, false, true);
        }
    }

    /**
     * Unpacks the archive on an IO thread, then on the main thread enqueues a broadcast item that
     * points at the .a2m file. The item's banner background, channel id and text come from
     * topBannerInfo, which must be set on top Y2A messages. An empty unpack result, meaning no
     * .a2m entry or an IO failure, is logged and nothing is enqueued.
     */
    private void putY2aGitftToTopQueue(final CommonAnimationMessage animItem) {
        final File unzipDir = new File(animItem.dir, unzipDirName(animItem.fileName));
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }
        // The first observeOn moves the map step, and with it the unzip, onto an IO thread. The
        // second observeOn brings the result back to the main thread before any queue is touched.
        Observable.
                just(unzipDir)
                .observeOn(Schedulers.io())
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File unzip) throws Exception {
                        String playRes = "";
                        String a2m = unZipAndCheckY2ARes(animItem.path.getAbsolutePath(), unzip.getAbsolutePath());
                        if (!FP.empty(a2m)) {
                            playRes = unzipDir.getAbsolutePath() + File.separator + a2m;
                        }
                        return playRes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!FP.empty(s)) {
                            Map<String, String> info = new HashMap<>();
                            info.put(KEY_ANIMATION_QUEUE_Y2A, s);
                            info.put(KEY_BANNER_BKG_URL, animItem.topBannerInfo.bgImageUrl);
                            BCItem item = new BCItem("", 0, 0, 0, 0, animItem.topBannerInfo.channelId, 100, "", "", info);
                            item.commonText = animItem.topBannerInfo.textSpan;
                            item.time = 8 * 1000;
                            MLog.info(TAG, "add to plane queue item" + item);
                            BroadCastMessageMananer.newInstance().addBroadCastEntity(item);
                        } else {
                            MLog.error(TAG, "add to plane queue item failed" + s);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "playAnim accept error"));
    }

    /**
     * Uses the same unpack step as the top path, but the result becomes a big-gift entry on the
     * ballon_biggift queue. The entry carries the original URL, the .a2m path, 30 as frame and 5
     * as duration.
     */
    private void putY2aGitftToBottomQueue(final CommonAnimationMessage animItem) {
        final File unzipDir = new File(animItem.dir, unzipDirName(animItem.fileName));
        if (!unzipDir.exists()) {
            unzipDir.mkdirs();
        }
        Observable.
                just(unzipDir)
                .observeOn(Schedulers.io())
                .map(new Function<File, String>() {
                    @Override
                    public String apply(File unzip) throws Exception {
                        String playRes = "";
                        String a2m = unZipAndCheckY2ARes(animItem.path.getAbsolutePath(), unzip.getAbsolutePath());
                        if (!FP.empty(a2m)) {
                            playRes = unzipDir.getAbsolutePath() + File.separator + a2m;
                        }
                        return playRes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!FP.empty(s)) {
                            QueueManager qm = QueueFactory.createQueueManager("ballon_biggift");
                            QueueMessage msg = new QueueMessage();
                            GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
                            bigGiftInfo.mobileSvgUrl = animItem.url;
                            bigGiftInfo.mobileY2aPath = s;
                            bigGiftInfo.frame = 30;
                            bigGiftInfo.duration = 5;
                            // The queue delay is the duration in milliseconds: 5 * 1000 = 5000.
                            msg.delay = bigGiftInfo.duration * 1000;
                            msg.object = new Entity(null, bigGiftInfo, true);
                            qm.add(msg);
                        } else {
                            MLog.error(TAG, "add to biggift queue item failed" + s);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "playAnim accept error"));
    }

    /**
     * Takes the head of the centre queue and plays it; an empty queue just returns. SVGA items set
     * isPlaying inside playSvga. Y2A items set it here, before the asynchronous unpack, so
     * playAnim calls made during the unpack queue their items instead of starting a second
     * animation. Each completion path calls start() again, so the queue empties one item at a
     * time.
     */
    private void start() {
        if (mAnimationQueue.isEmpty()) {
            return;
        }

        final AnimItem animItem = mAnimationQueue.poll();

        if (animItem != null) {
            if (animItem.type == ANIM_TYPE_SVGA) {
                //播放SVGA动画
                playSvga(animItem.ctx, animItem.url, animItem.path, animItem.rootLayout);
            } else if (animItem.type == ANIM_TYPE_Y2A) {
                //播放Y2A动画
                isPlaying = true;
                // The unpack folder is derived from the file name, so repeat plays of the same
                // archive reuse one folder.
                final File unzipDir = new File(animItem.dir, unzipDirName(animItem.fileName));
                if (!unzipDir.exists()) {
                    unzipDir.mkdirs();
                }
                Observable.
                        just(unzipDir)
                        .observeOn(Schedulers.io())
                        .map(new Function<File, String>() {
                            @Override
                            public String apply(File unzip) throws Exception {
                                String playRes = "";
                                String a2m = unZipAndCheckY2ARes(animItem.path.getAbsolutePath(), unzip.getAbsolutePath());
                                if (!FP.empty(a2m)) {
                                    playRes = unzipDir.getAbsolutePath() + File.separator + a2m;
                                }
                                return playRes;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // A non-empty result is the full path of the .a2m file; an empty
                                // one skips this item and moves to the next.
                                if (!FP.empty(s)) {
                                    playY2A(animItem.ctx, animItem.rootLayout, s);
                                } else {
                                    MLog.error(TAG, "->playAnim accept =" + s);
                                    isPlaying = false;
                                    start();
                                }

                            }
                        }, new Consumer<Throwable>() {
                            // If this consumer did not clear isPlaying, an error in the chain
                            // would leave it true and stall the centre queue, so it is cleared and
                            // the next item is started.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.error(TAG, "->playAnim accept error" + throwable);
                                isPlaying = false;
                                start();
                            }
                        });
            }
        }
    }

    /**
     * Creates the player once, with a listener that plays as soon as a file loads and, on stop,
     * clears isPlaying and calls start() for the next centre item. The player is added only to the
     * layout of the first call; later calls load the new path into that same player.
     */
    public void playY2A(Activity act, ViewGroup rootLayout, String animPath) {
        if (null == mPlayer) {
            mPlayer = new Y2APlayer(act);
            mPlayer.setListener(new Y2APlayerListener() {
                @Override
                public void onLoaded(int i) {
                    MLog.info(TAG, "onLoaded =" + i);
                    if (mPlayer != null) {
                        // Setting isPlaying again here keeps the flag true for the whole run, even
                        // though start() already set it.
                        mPlayer.play(1, 1);
                        isPlaying = true;
                    }
                }

                @Override
                public void onPlayed(int i) {
                    MLog.info(TAG, "onPlayed =" + i);
                    isPlaying = true;
                }

                @Override
                public void onStopped() {
                    // Clearing the flag and then calling start() chains the next queued centre
                    // item after each stop.
                    if (mPlayer != null) {
                        mPlayer.stop();
                    }
                    isPlaying = false;
                    start();
                }

                @Override
                public void onDestroyed() {
                    // Only clears the flag; no next item is started from this callback.
                    isPlaying = false;
                }
            });
            rootLayout.addView(mPlayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        mPlayer.load(animPath);
    }

    /**
     * Loads the SVGA through Glide from the cached file when it is a regular file, otherwise from
     * url, and plays it once in the shared centred SVGAImageView. isPlaying is set before the
     * load. onFinished and onLoadFailed both clear it and call start(), so a failed load does not
     * stall the centre queue.
     */
    public void playSvga(final Context context, final String url, File path, final ViewGroup contentLayout) {
        isPlaying = true;
        if (path.exists() && path.isFile()) {
            Glide.with(context).as(SVGAVideoEntity.class).load(path.getAbsolutePath()).into(new SimpleTarget<SVGAVideoEntity>() {
                @Override
                public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                    MLog.info(TAG, "parseAndStartSvgaAnim complete");
                    // The view is added only on the first successful load; later loads reuse it in
                    // the layout it was first added to.
                    if (null == svgaImageView) {
                        svgaImageView = new SVGAImageView(context);
                        svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        //设置居中
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        contentLayout.addView(svgaImageView);
                        svgaImageView.setLayoutParams(layoutParams);
                    }
                    // Only onFinished moves the queue on; because startSvgaAnim sets one loop, it
                    // fires after a single play.
                    startSvgaAnim(resource, new SVGACallback() {

                        @Override
                        public void onPause() {
                            MLog.info(TAG, "->playSvga onPause ");
                        }

                        @Override
                        public void onFinished() {
                            isPlaying = false;
                            start();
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
                    MLog.error(TAG, "playSvga error =");
                    isPlaying = false;
                    start();
                }
            });
        } else {
            // Glide fetches the URL directly when no local file exists, which is the case for
            // .svga notices that playAnimation did not download.
            Glide.with(context).as(SVGAVideoEntity.class).load(url).into(new SimpleTarget<SVGAVideoEntity>() {
                @Override
                public void onResourceReady(@NonNull SVGAVideoEntity resource, @Nullable Transition<? super SVGAVideoEntity> transition) {
                    MLog.info(TAG, "parseAndStartSvgaAnim complete");
                    if (null == svgaImageView) {
                        svgaImageView = new SVGAImageView(context);
                        svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        //设置居中
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        contentLayout.addView(svgaImageView);
                        svgaImageView.setLayoutParams(layoutParams);
                    }
                    startSvgaAnim(resource, new SVGACallback() {

                        @Override
                        public void onPause() {
                            MLog.info(TAG, "->playSvga onPause ");
                        }

                        @Override
                        public void onFinished() {
                            isPlaying = false;
                            start();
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
                    MLog.error(TAG, "error onLoadFailed");
                    isPlaying = false;
                    start();
                }
            });
        }

    }

    /**
     * Needs svgaImageView to exist; both playSvga callbacks create it before calling here. Any
     * running animation is stopped before the new callback and drawable are set, so the old
     * callback does not receive this play's events.
     */
    public void startSvgaAnim(SVGAVideoEntity svgaVideoEntity, SVGACallback svgaCallback) {
        svgaImageView.stopAnimation();
        svgaImageView.setCallback(svgaCallback);
        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
        svgaImageView.setImageDrawable(svgaDrawable);
        svgaImageView.setLoops(1);
        svgaImageView.startAnimation();
    }

    // the folder a y2a file is unzipped into: its name before the first dot, or beside a file without one
    private static String unzipDirName(String fileName) {
        // For example, rocket.y2a gives rocket, a.b.y2a gives a, and README gives README_unzip.
        int dot = fileName.indexOf(".");
        return dot >= 0 ? fileName.substring(0, dot) : fileName + "_unzip";
    }

    /**
     * Extracts every entry of the zip at srcPath into desPath and returns the name, relative to
     * desPath, of the last .a2m entry seen. It returns an empty string when there is no .a2m entry
     * or when any IOException occurs, including one from isInsideDir. An entry whose file already
     * exists with the same size is not rewritten, so replaying a cached animation reuses its
     * files.
     */
    public String unZipAndCheckY2ARes(String srcPath, String desPath) {
        //解压y2a文件，获得文件目录
        String a2m = "";
        // Try-with-resources closes the zip stream on both the normal and the IOException path.
        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(srcPath))) {
            ZipEntry zipEntry;
            String szName = "";

            byte[] buffer = new byte[1024];
            // getNextEntry moves the stream to the next entry's data, so the inner read loop
            // reaches -1 at the end of that entry rather than at the end of the archive.
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    // A directory entry name ends with a slash, so, for example, img/ becomes the
                    // folder img.
                    File folder = new File(desPath + File.separator + szName);
                    // Entries whose canonical path falls outside desPath, such as ../x, are
                    // skipped instead of extracted.
                    if (!isInsideDir(desPath, folder)) {
                        continue;
                    }
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    File file = new File(desPath + File.separator + szName);
                    if (!isInsideDir(desPath, file)) {
                        continue;
                    }
                    // The .a2m name is recorded before the size check, so it is returned even when
                    // the file was already extracted.
                    if (szName.endsWith(".a2m")) {
                        a2m = szName;
                    }
                    // available() on a fresh stream over a local file serves as its length; a
                    // missing file counts as size 0.
                    int fileSize = 0;
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        fileSize = fis.available();
                        fis.close();
                    }
                    // getSize returns -1 when the archive does not record a size; that never
                    // equals fileSize, so such an entry is always rewritten.
                    if (zipEntry.getSize() != fileSize) {
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        // 获取文件的输出流
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            int len;
                            // 读取（字节）字节到缓冲区
                            while ((len = inZip.read(buffer)) != -1) {
                                // 从缓冲区（0）位置写入（字节）字节
                                out.write(buffer, 0, len);
                                out.flush();
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            MLog.error(TAG, "unY2ARes error!");
            a2m = "";
        }
        return a2m;
    }

    /**
     * Compares canonical paths, so .. segments are resolved before the test. Appending the
     * separator stops /r/abc from matching the base /r/ab. For example, base /r/x with entry ../y
     * resolves to /r/y, which fails both tests.
     */
    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * Builds a revenue message from content, and in its handler appends it to the channel chat
     * with a mapped priority and, when command is set, a click span over the whole text. A content
     * priority of 0–2 (default 1) becomes 3, 3 becomes 2 and 4 becomes 1; any other value leaves
     * the message's priority at its initial value.
     */
    public void sendToPublicChat(final JSONObject content, final Activity act) {
        CommonRevenueMessage.build(content, new CommonRevenueMessage.IHandler() {

            @Override
            public void onHandler(CommonRevenueMessage message) {
                CommonFuncNoticeMessage comMessage = new CommonFuncNoticeMessage();
                int priority = content.optInt("priority", 1);
                final String cmd = content.optString("command");

                if (priority <= 2 && priority >= 0) {
                    comMessage.priority = 3;
                } else if (priority == 3) {
                    comMessage.priority = 2;
                } else if (priority == 4) {
                    comMessage.priority = 1;
                }
                comMessage.spannable = message.spannable;
                if (!FP.empty(cmd)) {
                    // clickBtn receives the hiidoEvent object; when that key is missing, clickBtn
                    // returns at once without navigating.
                    comMessage.spannable.setSpan(new ClickableSpan() {
                                                     @Override
                                                     public void onClick(View widget) {
                                                         clickBtn(act, cmd, content.optJSONObject("hiidoEvent"));
                                                     }

                                                     @Override
                                                     public void updateDrawState(TextPaint ds) {
                                                         // Keeps the link styling from underlining the whole
                                                         // chat line.
                                                         ds.setUnderlineText(false);
                                                     }
                                                 }, 0,
                            comMessage.spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // comMessage.spannable refers to the same object as message.spannable, so the
                // click span is on the built message's text as well.
                ICoreManagerBase.getChannelLinkCore().appendChannelMsg(comMessage);
            }
        });

    }

    /**
     * Dispatches by notice type: 5 gives a toast, 4 a dialog, 1 a public-chat line, 2 a revenue
     * message posted to the plugin bus and 6 an animation in the root view. Other types and null
     * arguments are ignored.
     */
    @BusEvent(sync = true)
    public void showCommonFuncNotice(CommonFuncNoticeEventArgs eventArgs) {
        if (null != eventArgs) {
            switch (eventArgs.type) {
                case 5:
                    //吐司
                    showNoticeToast(getActivity(), eventArgs.content);
                    break;
                case 4:
                    //弹框
                    showCommonDialog(getActivity(), mDialogLinkManager, eventArgs.content);
                    break;
                case 1: {
                    //公聊信息展示
                    sendToPublicChat(eventArgs.content, getActivity());
                    break;
                }
                case 2: {
                    CommonRevenueMessage.build(eventArgs.content, new CommonRevenueMessage.IHandler() {

                        @Override
                        public void onHandler(CommonRevenueMessage message) {
                            if (null != message) {
                                // The priority is read with the highest high-priority value passed
                                // in, then turned back into a Priority enum for the posted event.
                                int priority = message.getPriority(PublicChatRevenueController.Priority.getMaxHighPriority());
                                //公聊信息
                                PluginBus.INSTANCE.get().post(new
                                        IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(message, PublicChatRevenueController.Priority.valueOf(priority)));
                            }
                        }
                    });
                    break;
                }
                case 6: {
                    // The whole content is parsed into an animation message; playAnimation ignores
                    // a null result.
                    CommonAnimationMessage message = CommonAnimationMessage.fromJsonObject(eventArgs.content);
                    //自定义SVGA动画和动画礼物
                    playAnimation(getActivity(), message, mContentRootView);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * In portrait the PK message always goes to the channel chat. In landscape it goes to the chat
     * only when the logged-in user is the one doing a mobile live broadcast; otherwise it is shown
     * as danmu.
     */
    @BusEvent
    public void reciveChannelPkMarqueeMsg(PkChannelMessage reciveMsg) {
        if (!isLandScape()) {
            ICoreManagerBase.getChannelLinkCore().appendChannelMsg(reciveMsg);
        } else {
            if (ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
                ICoreManagerBase.getChannelLinkCore().appendChannelMsg(reciveMsg);
            } else {
                LiveDanMuUtil.getInstance().appendDanmu(reciveMsg, getActivity());
            }
        }
    }

    @Override
    public void onEventBind() {
        // Calls the superclass first, then binds this controller's own bus handlers.
        super.onEventBind();
        if (null == mCommonFuncNoticeControllerSniperEventBinder) {
            mCommonFuncNoticeControllerSniperEventBinder = new CommonFuncNoticeController$$EventBinder();
        }
        mCommonFuncNoticeControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinds only when a binder was created; the binder is kept for the next bind.
        super.onEventUnBind();
        if (null != mCommonFuncNoticeControllerSniperEventBinder) {
            mCommonFuncNoticeControllerSniperEventBinder.unBindEvent();
        }
    }


    /**
     * A centre-queue entry built by playAnim. type selects the player, path and url feed playSvga,
     * dir and fileName locate the Y2A unpack folder, and ctx and rootLayout are the Activity and
     * parent view from the original request.
     */
    static class AnimItem {
        int type;
        String url;
        String fileName;
        File path;
        File dir;
        Activity ctx;
        ViewGroup rootLayout;
    }

}
