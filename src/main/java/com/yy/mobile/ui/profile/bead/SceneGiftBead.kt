/*
 * Runs a scene-gift icon bead on a live-channel necklace. It turns scene-packet bus events into a
 * current packet type, then asks the necklace to show or hide the bead. Once the bead is visible,
 * updateViewAfterIfShow reads the packet info map for the pending type from IScenePacketCore. From
 * that map it wires the icon click, loads the icon with Glide, and schedules a delayed tip, an
 * SVGA animation and an auto-opened web dialog on a main-looper Handler. The shared state is
 * mSceneType (the active packet, 0 for none), mUpdateViewOfSceneType (the type waiting to be
 * drawn) and the mIsCreated, isPause and mGiftComponentShowing flags that gate the delayed tip
 * work. A click-opened web dialog appears only after a fresh packet query answers with the type
 * captured at click time.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.duowan.mobile.entlive.events.Vivo_IDownPayment_Popuped_EventArgs
import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.necklace.scene.SceneState
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.plugins.IPluginRenderApi
import com.yy.mobile.plugin.Plugins
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowSceneGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.guid.ScenePacketTips
import com.yy.mobile.ui.profile.presenter.SceneGiftSVGAPresenter
import com.yy.mobile.ui.profile.ui.SceneGiftContext
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.util.FP
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ICoreManagerBase.getCore
import com.yymobile.core.basechannel.ChannelInfoSupportUtil
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.scenepacket.IScenePacketCore
import com.yymobile.core.scenepacket.SceneGiftConfig
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.statistic.OPHiidoReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Built by Factory with the shared SceneGiftContext; the lifecycle passed in is observed only when
 * it has already left INITIALIZED by the time onCreate runs.
 */
class SceneGiftBead(
    private val sceneGiftContext: SceneGiftContext,
    private val lifecycle: Lifecycle,
    necklace: NecklaceContext
) : Bead(necklace) {
    private var mRootView: View? = null
    /**
     * The icon whose visibility is switched by orientation, PK state and SVGA playback;
     * updateViewAfterIfShow skips all its icon, tip and animation work while this is null.
     */
    protected var mSceneGiftIcon: ImageView? = null
    /**
     * Created lazily by showScenePacketTip and re-attached there whenever it reports itself
     * detached.
     */
    private var mScenePacketTips: ScenePacketTips? = null
    /**
     * Created on the first animation request and kept afterwards, so later plays reuse the same
     * presenter over the same icon.
     */
    private var mSceneGiftSVGAController: SceneGiftSVGAPresenter? = null

    /**
     * Packet type currently active, where 0 means no packet; set by open and query events and
     * cleared by hideSceneGiftViewByType and onDestroy.
     */
    private var mSceneType = 0
    /**
     * Type that was last drawn while visible; onVisibleChange compares it with mSceneType so a
     * re-show without a type change does not call updateView again.
     */
    private var mCurrentShowSceneType: Int = 0
    private var mWebUrl: String? = null
    private var mTipStr: String? = null
    /**
     * Tip display time in milliseconds once updateViewAfterIfShow has multiplied the configured
     * seconds by 1000.
     */
    private var mTipShowDuration: Long = 0
    /**
     * True from onCreate until onDestroy or the lifecycle ON_DESTROY; tips, SVGA playback and
     * updateView all return early while it is false.
     */
    private var mIsCreated = false
    /**
     * Holds the icon click streams and the query waits started by webDialogShow; clear() in
     * onDestroy disposes them but leaves the container usable.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set by the gift panel show and create events and reset by its hide event; while true,
     * showScenePacketTip shows nothing.
     */
    private var mGiftComponentShowing = false
    /**
     * Toggled by the lifecycle observer so a tip posted before a pause does not pop up while
     * paused.
     */
    private var isPause = false

    // 延时显示图标提示
    private val mTipsShowDelayRunnable = object : Runnable {
        // The tip text is read when the runnable fires, not when it is posted, so a later update
        // that changes mTipStr changes what appears; a hidden necklace also cancels the tip.
        override fun run() {
            if (!mIsCreated || isPause || tipsIntercept()) return
            val tip = mTipStr ?: return
            showScenePacketTip(tip, mTipShowDuration, OnClickListener {
                callSceneGiftIconClick()
            })
        }
    }
    /**
     * One instance is reused; its URL is overwritten before each post so removeCallbacks on the
     * same object cancels any earlier pending play.
     */
    private var mSvgaDelayPlayRunnable: SvgaDelayPlayRunnable? = null
    private val mAutoWebDialogShowRunnable = object :Runnable{
        // Posted by autoShowWebDialog when the configured wait is above zero; it builds the
        // auto-popup URL and opens it through webDialogShow, which re-queries first.
        override fun run() {
            val iChannelLinkCore = getChannelCore()
            if (iChannelLinkCore.isGameTeplate) {
                HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0014")
            }
            // Records with the core that the auto web dialog was shown for this type; type 0 is
            // never recorded.
            if (mSceneType != 0) {
                getCore(IScenePacketCore::class.java)!!.ensureAutoWebShown(mSceneType)
            }
            if (mWebUrl != null) {
                // Example: mWebUrl "…?a=1" with ploy "p" becomes
                // "…?a=1&autopopup=1&magicPacketPloy=p"; with an empty ploy only "&autopopup=1" is
                // added.
                val statUrl = StringBuilder(mWebUrl!!)
                statUrl.append("&autopopup=1")
                val ploy = getCore(IScenePacketCore::class.java)!!.getPloyInfo(mSceneType)
                if (ploy.isNotEmpty()) {
                    statUrl.append(UrlPloyParmaKey).append(ploy)
                }
                // Passing the finished URL makes webDialogShow use it as is, so the ploy is not
                // appended a second time there.
                webDialogShow(true, statUrl.toString())
            }
        }
    }

    /**
     * Type that updateView asked to draw; updateViewAfterIfShow consumes it and resets it to 0, so
     * a visibility change with nothing pending does no work.
     */
    private var mUpdateViewOfSceneType = 0

    @SuppressLint("InflateParams")
    override fun onCreateView(): View? {
        // Without an activity no view is created.
        val activity = sceneGiftContext.activity ?: return null
        val inflate = LayoutInflater.from(activity)
        val viewGroup = FrameLayout(activity)
        viewGroup.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rootView = inflate.inflate(R.layout.icon_interactive_expand_scene_gift, viewGroup)

        mSceneGiftIcon = rootView.findViewById(R.id.iv_scene_gift)
        mRootView = rootView
        return rootView
    }

    override fun onCreate() {
        super.onCreate()
        mIsCreated = true
        // Queries packet info right away, so the first open or query event can arrive before any
        // visibility change.
        queryScenePacketInfo()
        // When the lifecycle is still INITIALIZED no observer is added, so isPause stays false and
        // a pending close URL is shown only by the delayed runnable.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    // Shows a close-result URL that onScenePacketClose stored, then clears it;
                    // whichever of this and delayShowResultWebView runs first shows it, and the
                    // other finds it empty.
                    if (mScenePacketWebUrl != null && mScenePacketWebUrl!!.isNotEmpty()) {
                        MLog.info(TAG, "onResume mScenePacketWebUrl:$mScenePacketWebUrl")
                        sceneGiftContext.showWebDialog(
                            mScenePacketWebUrl,
                            SCENE_WEB_DIALOG_WIDTH,
                            SCENE_WEB_DIALOG_HEIGHT
                        )
                        mScenePacketWebUrl = ""
                    }
                    isPause = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    isPause = true
                }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    mIsCreated = false
                }
            })
        }
    }

    /**
     * A gift icon change notice re-applies the orientation rules using the activity's current
     * orientation.
     */
    @BusEvent(scheduler = 1)
    fun performRefreshLayout(eventArgs: IGiftUIListener_onGiftIconChangeNotify_EventArgs) {
        onOrientationChange(isLandScape(sceneGiftContext.activity))
    }

    /**
     * Landscape hides the icon only for logged-out users; portrait restores it only from GONE, so
     * an icon made INVISIBLE behind a playing SVGA stays hidden.
     */
    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        mScenePacketTips?.orientationChanged(isLandscape)
        if (isLandscape) {
            if (!LoginUtil.isLogined()) {
                val icon = mSceneGiftIcon
                if (icon != null && icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }
        } else {
            val icon = mSceneGiftIcon
            if (icon != null && icon.visibility == View.GONE) {
                icon.visibility = View.VISIBLE
            }
        }
    }

    private fun show() {
        // Only asks the necklace; drawing happens later in onVisibleChange when the bead actually
        // becomes visible.
        getNecklace().requestShowSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        mIsCreated = false
        // Type state is reset so a later onCreate starts with no packet and onVisibleChange treats
        // the first type as new.
        mSceneType = 0
        mCurrentShowSceneType = 0
        mTipShowDuration = 0
        mWebUrl = null
        hideScenePacketTips()
        // Pending auto-dialog and tip posts are removed so they cannot fire after destroy.
        mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
        mHandler.removeCallbacks(mTipsShowDelayRunnable)
        mScenePacketTips?.dismiss()
        mScenePacketTips?.destroy()
        mCompositeDisposable.clear()
    }

    /**
     * On show, updateView runs only when the type changed since the last show, and then
     * updateViewAfterIfShow draws whatever type is still pending. On hide, tips and animation stop
     * and a fresh query is sent so a new packet can bring the bead back.
     */
    override fun onVisibleChange(visible: Boolean, visibleType: Int) {
        super.onVisibleChange(visible, visibleType)
        if (visible) {
            if (mCurrentShowSceneType != mSceneType) {
                mCurrentShowSceneType = mSceneType
                updateView(mSceneType)
            }
            // Example: a hidden bead gets type 1, updateView stores 1 and calls show(); here the
            // type is pending, so the view is drawn and the pending type is reset to 0.
            updateViewAfterIfShow()
        } else {
            hideScenePacketTips()
            stopSceneGiftSvgaAnim()
            //持续查询
            getCore(IScenePacketCore::class.java)!!.queryScenePacketInfo()
        }
        // The core is told the icon visibility on every change, in both directions.
        getCore(IScenePacketCore::class.java)!!.setScenePacketIconVisibleState(visible)
    }

    /**
     * Type 0 hides the bead; any other type is stored as pending and is drawn now if the necklace
     * is visible, otherwise after the show request makes it visible.
     */
    private fun updateView(sceneType: Int) {
        MLog.info(TAG, "updateView type:$sceneType mIsCreated:$mIsCreated")
        if (!mIsCreated) return

        // Clears the previous type's tip and animation before anything new is scheduled.
        hideScenePacketTips()
        stopSceneGiftSvgaAnim()

        if (sceneType == 0) {
            hideSceneGiftView()
        } else {
            mUpdateViewOfSceneType = sceneType
            if (!getNecklace().isVisible()) {
                show()
            } else {
                updateViewAfterIfShow()
            }
        }
    }

    /**
     * Draws the pending type from its info map: click handling, icon image, PK exclusion, delayed
     * tip and delayed SVGA. An empty map takes the fallback branch with a login prompt and a fixed
     * tip.
     */
    private fun updateViewAfterIfShow() {
        //未曾请求过显示不执行后续流程
        if (mUpdateViewOfSceneType == 0) return
        // The map is read by string keys; values arrive as strings and are parsed below.
        val scenePacketInfoMap = getCore(IScenePacketCore::class.java)!!.getScenePacketInfoByType(mUpdateViewOfSceneType)
        MLog.info(TAG, "updateView scenePacketInfoMap = $scenePacketInfoMap")
        if (scenePacketInfoMap.isNotEmpty()) {
            mWebUrl = scenePacketInfoMap["webURL"] as String?
            mTipStr = scenePacketInfoMap["tips"] as String?
            val showTime = scenePacketInfoMap["showTime"] as String?

            mTipShowDuration = showTime?.toLongOrNull() ?: 0
            // Seconds to milliseconds: showTime "5" gives 5000, while a missing or non-numeric
            // value gives 0.
            mTipShowDuration *= 1000
            // waitTime is the tip delay in seconds, defaulting to 1 when missing or not a number;
            // it is multiplied by 1000 when the tip is posted.
            val waitTime = scenePacketInfoMap["waitTime"] as String?

            val delayTime = waitTime?.toLongOrNull() ?: 1

            val iconUrl = scenePacketInfoMap["iconURL"] as String?

            MLog.info(
                TAG,
                " scene packet info webURL :" + mWebUrl + " tips :" + mTipStr + " iconURL :" + iconUrl
            )

            // The click stream and the auto dialog exist only when a web URL is present; each draw
            // adds another subscription, and all of them are disposed in onDestroy.
            if (!mWebUrl.isNullOrEmpty()) {
                mCompositeDisposable.add(
                    ViewUtils.clicks(mSceneGiftIcon, 500)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A manual click cancels a pending auto dialog so the page does not
                            // open twice.
                            mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
                            hideScenePacketTips()
                            callSceneGiftIconClick()
                            reportSceneGiftPacketIconClick()
                        }, RxUtils.errorConsumer(TAG, "click exception"))
                )
                // Auto-open is considered only after the click handler is in place.
                autoShowWebDialog()
            }

            // Without an icon the method returns here, so the pending type is not reset at the
            // end.
            val icon = mSceneGiftIcon ?: return
            // The default image is set first so a previous packet's icon is not left while Glide
            // loads the new one.
            icon.setImageResource(R.drawable.ic_scene_gift_default)
            if (!iconUrl.isNullOrEmpty()) {
                val activity = sceneGiftContext.activity
                // Glide is started only for a valid activity, so no load is tied to a finishing
                // one.
                if (sceneGiftContext.checkActivityValid() && activity != null) {
                    Glide.with(activity).load(iconUrl).into(icon)
                }
            }
            val iPkCore = getCore(IPkCore::class.java)!!
            if (iPkCore.isPkShow) {
                // 和pk预览互斥
                if (icon.visibility != View.GONE) {
                    icon.visibility = View.GONE
                }
            }

            // Tips and SVGA are both skipped in landscape.
            val isLandscape = isLandScape(sceneGiftContext.activity)
            val scenePacketCore = getCore(IScenePacketCore::class.java)!!
            if (!TextUtils.isEmpty(mTipStr) && !isLandscape) {
                // NEED_SHOW (1) from the core selects the tip for display; any other value leaves
                // it unscheduled.
                val showFlag = scenePacketCore.queryIconTipsShownFlagByType(mUpdateViewOfSceneType)
                MLog.info(
                    TAG,
                    "showFlag1: $showFlag , sceneType:$mUpdateViewOfSceneType"
                )
                if (showFlag == NEED_SHOW) {
                    mHandler.removeCallbacks(mTipsShowDelayRunnable)
                    // Example: waitTime "3" posts the tip after 3000 ms; the earlier post is
                    // removed first so only one tip is pending.
                    mHandler.postDelayed(mTipsShowDelayRunnable, delayTime * 1000)
                }
            }
            // The animation URL is optional; a missing, blank or landscape case skips playback
            // entirely.
            val url = scenePacketInfoMap[SceneGiftConfig.AnimeUrlKey]
            if (url != null && !url.isBlank() && !isLandscape) {
                val showSvga = scenePacketCore.queryIconSvgaIsPlayedByType(mUpdateViewOfSceneType)
                if (showSvga == NEED_SHOW) {
                    if (mSvgaDelayPlayRunnable == null) {
                        mSvgaDelayPlayRunnable = SvgaDelayPlayRunnable(url)
                    }
                    mSvgaDelayPlayRunnable!!.svgaUrl = url
                    val time = scenePacketInfoMap[SceneGiftConfig.AnimDelayTime]
                    // Delay in seconds: "2" gives 2000 ms, and a missing or non-numeric value
                    // gives 0, which posts the play for the next loop turn.
                    val animDelayTime = time?.toIntOrNull() ?: 0
                    mHandler.removeCallbacks(mSvgaDelayPlayRunnable)
                    mHandler.postDelayed(mSvgaDelayPlayRunnable, animDelayTime * 1000L)
                }
            }
        } else {
            // Fallback when the core has no info for the pending type: a click reports and prompts
            // login when logged out, and a fixed tip is shown for 3000 ms after 3 seconds.
            mSceneGiftIcon?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    reportSceneGiftPacketIconClick()
                    if (!LoginUtil.isLogined()) {
                        LoginUtil.showLoginDialog(sceneGiftContext.activity)
                    }
                }
            })
            mTipStr = "限时赠198件礼物"
            mTipShowDuration = 3000
            val isLandscape = isLandScape(sceneGiftContext.activity)
            val delayTime: Long = 3
            if (!TextUtils.isEmpty(mTipStr) && !isLandscape) {
                // Here PK state stops the tip instead of hiding the icon as the info branch does.
                val showFlag = getCore(IPkCore::class.java)!!.isPkShow
                if (!showFlag) {
                    val scenePacketCore = getCore(IScenePacketCore::class.java)!!
                    val needShow = scenePacketCore.queryIconTipsShownFlagByType(mUpdateViewOfSceneType)
                    MLog.info(
                        TAG,
                        "showFlag2: $needShow , sceneType:$mUpdateViewOfSceneType"
                    )
                    if (needShow == NEED_SHOW) {
                        // Unlike the info branch, the tip is marked shown before it is posted, and
                        // mSceneType is used rather than the pending type.
                        scenePacketCore.ensureIconTipsShown(mSceneType)
                        mHandler.removeCallbacks(mTipsShowDelayRunnable)
                        mHandler.postDelayed(mTipsShowDelayRunnable, delayTime * 1000)
                    }
                }
            }
        }
        // Consumes the pending type so later visibility changes do not redraw it.
        mUpdateViewOfSceneType = 0
    }

    /**
     * Opens the web page automatically only when the core's flag for mSceneType is 1 and the map's
     * auto-show value parses as true. The wait time key gives seconds, for example "4" posts the
     * runnable for 4000 ms and "0" opens at once.
     */
    private fun autoShowWebDialog() {
        val scenePacketCore = getCore(IScenePacketCore::class.java)!!
        val showFlag = scenePacketCore.queryAutoWebShowFlagByType(mSceneType)
        if (showFlag == 1) {
            val scenePacketInfoMap = scenePacketCore.getScenePacketInfoByType(mSceneType)
            if (!scenePacketInfoMap.isEmpty()) {
                if (scenePacketInfoMap.containsKey(SceneGiftConfig.SceneGiftWebDilaogAutoShowKey)) {
                    val isAuto = StringUtils.safeParseBoolean(
                        scenePacketInfoMap[SceneGiftConfig.SceneGiftWebDilaogAutoShowKey] as String?
                    )
                    if (isAuto) {
                        val autoDelayTime = StringUtils.safeParseInt(
                            scenePacketInfoMap[SceneGiftConfig.PacketWaitTimeKey] as String?
                        )
                        // Any earlier pending auto dialog is removed before rescheduling, so at
                        // most one is queued.
                        mHandler.removeCallbacks(mAutoWebDialogShowRunnable)
                        val delayTime = autoDelayTime * 1000
                        if (delayTime == 0) {
                            webDialogShowByNow()
                        } else {
                            mHandler.postDelayed(mAutoWebDialogShowRunnable, delayTime.toLong())
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the auto-popup page at once without a new query; when the core reports the gifts
     * finished it shows a toast and hides the bead instead.
     */
    private fun webDialogShowByNow() {
        val iScenePacketCore = getCore(IScenePacketCore::class.java)!!
        if (iScenePacketCore.isSceneGiftFinish) {
            sceneGiftContext.toast("礼包领取完")
            hideSceneGiftView()
        } else {
            // Recorded before the URL check, so the shown mark is kept even when there is no URL
            // to open.
            if (mSceneType != 0) {
                iScenePacketCore.ensureAutoWebShown(mSceneType)
            }
            if (mWebUrl == null) {
                return
            }
            val sb = StringBuilder(mWebUrl!!)
            sb.append("&autopopup=1")
            val ploy = iScenePacketCore.getPloyInfo(mSceneType)
            if (!StringUtils.isEmpty(ploy)) {
                sb.append(UrlPloyParmaKey).append(ploy)
            }
            // This overload takes the auto-popup flag, while the close-result dialog uses the
            // fixed-size overload.
            sceneGiftContext.showWebDialog(sb.toString(), true)
            recordFirstRechargePacketPageShownCount()
        }
    }

    /**
     * Works only in the entertainment template. Logged-in users trigger a core query; logged-out
     * users get a synthetic query result of type 1 fed straight into onScenePacketQuery, with no
     * server call.
     */
    private fun queryScenePacketInfo() {
        if (isTemplateSupported()) {
            val logined = LoginUtil.isLogined()
            MLog.info(TAG, "queryScenePacketInfo by relay, isLogined = $logined")
            if (logined) {
                getCore(IScenePacketCore::class.java)!!.queryScenePacketInfo()
            } else {
                onScenePacketQuery(
                    ScenePacketQueryNotifyEventArgs(1)
                )
            }
        }
    }

    /**
     * Triggers a query and then waits up to 10 seconds for the next query notification on RxBus.
     * Type 0 shows a toast and hides the bead; the type captured at call time opens the dialog;
     * any other type only logs. onScenePacketQuery receives the same notification and updates the
     * bead's own state.
     */
    private fun webDialogShow(isContainerAutoPopup: Boolean, autoPopupUrl: String? = null): Int {
        val scenePacketCore = getCore(IScenePacketCore::class.java)!!
        scenePacketCore.queryScenePacketInfo()
        // Captured so a type change while waiting for the reply is detected and no dialog is
        // opened for the old packet.
        val curSceneType = mSceneType
        mCompositeDisposable.add(
            RxBus.getDefault().register(ScenePacketQueryNotifyEventArgs::class.java)
                .timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { scenePacketNotifyEventArgs ->
                        if (scenePacketNotifyEventArgs.getType() == 0) {
                            sceneGiftContext.toast("礼包领取完")
                            hideSceneGiftView()
                        } else {
                            if (curSceneType == scenePacketNotifyEventArgs.getType()) {
                                if (mWebUrl == null) {
                                    return@subscribe
                                }
                                // An auto-popup URL already carries its ploy, so the ploy is
                                // appended only on the click path where autoPopupUrl is null.
                                val sb = StringBuilder(autoPopupUrl ?: mWebUrl!!)
                                val ploy = if (autoPopupUrl == null) scenePacketCore.getPloyInfo(mSceneType) else ""
                                if (!StringUtils.isEmpty(ploy)) {
                                    sb.append(UrlPloyParmaKey).append(ploy)
                                }
                                sceneGiftContext.showWebDialog(sb.toString(), isContainerAutoPopup)
                                recordFirstRechargePacketPageShownCount()
                            } else {
                                MLog.info(TAG, "update scene icon")
                            }
                        }
                    },
                    RxUtils.errorConsumer(TAG, "ScenePacketQuery exception")
                )
        )
        // Returns the captured type; the callers here ignore it.
        return curSceneType
    }

    /**
     * Shared entry for icon, tip and SVGA clicks: a logged-out user gets the login dialog, while a
     * logged-in one gets the re-queried web dialog and a statistics event.
     */
    internal fun callSceneGiftIconClick() {
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(sceneGiftContext.activity)
        } else {
            webDialogShow(false)
            val statisticNewCore = getCore(IHiidoStatisticNewCore::class.java)!!
            statisticNewCore.sendEventStatistic(XIAOMI::class, "10201", "0004")
        }
    }

    /**
     * Counts page views for type 1 only, storing the core's current count plus one.
     */
    private fun recordFirstRechargePacketPageShownCount() {
        if (mSceneType == 1) {
            val iScenePacketCore = getCore(IScenePacketCore::class.java)!!
            val shownCount = iScenePacketCore.queryFirstRechargePacketPageShownCount()
            iScenePacketCore.recordFirstRechargePacketPageShownCount(shownCount + 1)
        }
    }

    /**
     * Does nothing after destroy, while the gift panel is showing, or without a parent container.
     * The tips view is created against the activity and container on first use or after detaching,
     * and text, duration and listener are reapplied on every call.
     */
    internal fun showScenePacketTip(tip: String, duration: Long, listener: OnClickListener?) {
        if (!mIsCreated) return
        if (mGiftComponentShowing) return
        val container = mContainer ?: return

        var scenePacketTips = mScenePacketTips
        if (scenePacketTips == null) {
            scenePacketTips = ScenePacketTips()
            scenePacketTips.attach(sceneGiftContext.activity)
            scenePacketTips.create(null, container)
        } else {
            if (scenePacketTips.isDetached) {
                scenePacketTips.attach(sceneGiftContext.activity)
                scenePacketTips.create(null, container)
            }
        }
        scenePacketTips.setTipsMsg(tip)
        scenePacketTips.setDuration(duration)
        scenePacketTips.setOnClickListener(listener)
        scenePacketTips.show()
        mScenePacketTips = scenePacketTips
    }

    internal fun hideScenePacketTips() {
        // After destroy this does nothing, so pending tip posts are removed only while created.
        if (!mIsCreated) return
        mHandler.removeCallbacks(mTipsShowDelayRunnable)
        mScenePacketTips?.hide()
        mScenePacketTips?.setOnClickListener(null)
        mScenePacketTips?.setTipsMsg(null)
        mScenePacketTips?.setDuration(0)
    }

    /**
     * An inner class so run() can call the bead's playSceneGiftSvgaAnim; svgaUrl is a var so the
     * single instance can be retargeted.
     */
    private inner class SvgaDelayPlayRunnable internal constructor(var svgaUrl: String) : Runnable {
        override fun run() {
            playSceneGiftSvgaAnim(svgaUrl)
        }
    }

    /**
     * Read from the context on every access, so tips are attached to whatever parent view is
     * current.
     */
    private val mContainer: ViewGroup?
        get() {
            return sceneGiftContext.getParentView()
        }

    /**
     * True when the necklace is hidden, which cancels a delayed tip at the moment it fires.
     */
    internal fun tipsIntercept(): Boolean {
        return !getNecklace().isVisible()
    }

    @BusEvent
    fun openActWindow(busEventArgs: IWebViewClient_openActWindow_EventArgs) {
        if (!FP.empty(busEventArgs.getJson())) {
            val json = busEventArgs.getJson()
            if (json.contains("ly_gift_pack/payment.html")) {
                RxBus.getDefault().post(Vivo_IDownPayment_Popuped_EventArgs())
            }
        }
        //首充礼包页面打开就记录，并不保证付款
        if (mSceneType == 1) {
            recordFirstRechargePacketPageShownCount()
        }
    }

    /**
     * Creates the presenter over the icon in the parent view on first use and plays only for a
     * non-blank URL while the necklace is visible. The first callback hides the icon behind the
     * animation and records the SVGA as shown if the type has not changed, and otherwise restores
     * the icon; the other two restore the icon and stop playback.
     */
    private fun playSceneGiftSvgaAnim(url: String) {
        MLog.info(TAG, "playSceneGiftSvgaAnim url :$url")
        val icon = mSceneGiftIcon ?: return
        val context = sceneGiftContext.activity
        if (!mIsCreated || context == null) return
        var svgaController = mSceneGiftSVGAController
        if (svgaController == null) {
            svgaController = SceneGiftSVGAPresenter(context, sceneGiftContext.getParentView(), icon)
        }
        svgaController.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                callSceneGiftIconClick()
            }
        })


        // Captured so a callback that arrives after a type change can tell that the animation
        // belongs to an old packet.
        val curType = mSceneType
        if (!url.isBlank() && getNecklace().isVisible()) {
            svgaController.playSvgaAnim(url, {
                if (sceneGiftContext.checkActivityValid()) {
                    if (curType == mSceneType) {
                        val sceneGiftIcon = mSceneGiftIcon
                        if (sceneGiftIcon != null && sceneGiftIcon.visibility != View.INVISIBLE) {
                            sceneGiftIcon.visibility = View.INVISIBLE
                        }
                        val scenePacketCore = getCore(IScenePacketCore::class.java)!!
                        if (mSceneType != 0) {
                            scenePacketCore.ensureSvgaShown(mSceneType)
                        }
                    } else {
                        val sceneGiftIcon = mSceneGiftIcon
                        if (sceneGiftIcon != null && sceneGiftIcon.visibility != View.VISIBLE) {
                            sceneGiftIcon.visibility = View.VISIBLE
                        }
                    }
                }
            }, {
                val sceneGiftIcon = mSceneGiftIcon
                if (sceneGiftIcon != null && sceneGiftIcon.visibility != View.VISIBLE) {
                    sceneGiftIcon.visibility = View.VISIBLE
                }
                mSceneGiftSVGAController?.stopSvgaAnim()
            }, {
                val sceneGiftIcon = mSceneGiftIcon
                if (sceneGiftIcon != null && sceneGiftIcon.visibility != View.VISIBLE) {
                    sceneGiftIcon.visibility = View.VISIBLE
                }
                mSceneGiftSVGAController?.stopSvgaAnim()
            })
        }
        // Stored even when playback was skipped, so the next call reuses this presenter.
        mSceneGiftSVGAController = svgaController
    }

    private fun stopSceneGiftSvgaAnim() {
        if (!mIsCreated) return
        mSceneGiftSVGAController?.stopSvgaAnim()
    }

    private var mIsRecordFirstRechargeAccessShownCount = false
    /**
     * Records once per bead instance, no matter how many times type 1 is shown.
     */
    private fun recordFirstRechargePacketAccessShownCount() {
        if (!mIsRecordFirstRechargeAccessShownCount) {
            mIsRecordFirstRechargeAccessShownCount = true
            val iScenePacketCore = getCore(IScenePacketCore::class.java)!!
            iScenePacketCore.recordFirstRechargePacketAccessShownCount1DayOnce()
        }
    }

    /**
     * A repeat of the current type redraws directly through updateView without the can-show
     * checks; a new type goes through tryToShowSceneGiftViewByType. mCurrentShowSceneType is
     * updated so onVisibleChange does not redraw the same type.
     */
    @BusEvent(scheduler = 2)
    fun onScenePacketOpen(scenePacketOpenNotifyEventArgs: ScenePacketOpenNotifyEventArgs) {
        MLog.info(TAG, "onScenePacketOpen type = " + scenePacketOpenNotifyEventArgs.getType())
        val oldSceneType = mSceneType
        mSceneType = scenePacketOpenNotifyEventArgs.getType()

        getCore(IScenePacketCore::class.java)!!.setCurShownSceneType(mSceneType)
        if (mSceneType == oldSceneType) {
            updateView(mSceneType)
            mCurrentShowSceneType = mSceneType
        } else {
            tryToShowSceneGiftViewByType(mSceneType)
        }
    }

    /**
     * When showing is allowed, type 0 returns without hiding and other types go to updateView;
     * when it is not allowed, the bead is hidden whatever the type.
     */
    private fun tryToShowSceneGiftViewByType(type: Int) {
        if (isSceneGiftViewCanShow()) {
            MLog.info(TAG, "show scene type :$type")
            if (type == 0) return
            updateView(mSceneType)
            if (mSceneType == 1) {
                recordFirstRechargePacketAccessShownCount()
            }
            reportSceneGiftPacketIconShow()
        } else {
            getNecklace().requestHideSelf()
        }
    }


    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // Every channel join re-queries, subject to the template and login rules in
        // queryScenePacketInfo.
        queryScenePacketInfo()
    }

    @BusEvent
    fun onLoginSucceed(busEventArgs: IAuthClient_onLoginSucceed_EventArgs) {
        val channelLinkCore = getChannelCore()
        // A login outside a channel does not query.
        if (channelLinkCore.channelState == ChannelState.In_Channel) {
            queryScenePacketInfo()
        }
    }

    /**
     * 会场礼包图标是否可以显示
     */
    private fun isSceneGiftViewCanShow(): Boolean {
        // Checks in order: the FaceLiminate plugin playing, the Shenyou flag, PK, template, and
        // channel mode; the first failing check logs and returns false. A missing plugin API gives
        // a null state, which does not block.
        val pluginApi = CoreApiManager.getInstance().getApi(IPluginRenderApi::class.java)
        val state = pluginApi?.getPluginState(Plugins.FaceLiminate.pluginId())
        val isFaceLiminate = state == IPluginRenderApi.State.PK_PLAYING_STATE
                || state == IPluginRenderApi.State.SELF_PLAYING_STATE
        if (isFaceLiminate) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: faceLiminate playing.")
            return false
        }
        // Compared with true so a null value counts as not showing.
        if (SceneState.observableIsShenyouShow.getValue() == true) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: shenYou is showing.")
            return false
        }
        val iPkCore = getCore(IPkCore::class.java)!!
        if (iPkCore.isPkShow) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: isPk.")
            return false
        }
        if (!isTemplateSupported()) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: template not support.")
            return false
        }
        val channelLinkCore = getChannelCore()
        if (channelLinkCore.currentChannelInfo.channelMode != ChannelInfo.ChannelMode.MicQueue_Mode) {
            MLog.info(TAG, "isSceneGiftViewCanShow = false: channel mode is not micQueue.")
            return false
        }
        MLog.info(TAG, "isSceneGiftViewCanShow = true")
        return true

    }

    private fun isTemplateSupported(): Boolean {
        // Only the "entertainment" business id qualifies.
        return "entertainment" == Temp.getCurrentBussinessId()
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketQuery(scenePacketNotifyEventArgs: ScenePacketQueryNotifyEventArgs) {
        if (scenePacketNotifyEventArgs.getType() == 0) { // 整个会场礼包隐藏
            hideSceneGiftViewByType(scenePacketNotifyEventArgs.getType())
        } else {
            // A nonzero type replaces the current one even when it differs, and the core is told
            // before the show attempt.
            mSceneType = scenePacketNotifyEventArgs.getType()
            getCore(IScenePacketCore::class.java)!!.setCurShownSceneType(mSceneType)
            tryToShowSceneGiftViewByType(mSceneType)
        }
    }

    @BusEvent(scheduler = 2)
    fun onScenePacketClose(scenePacketCloseNotifyEventArgs: ScenePacketCloseNotifyEventArgs) {
        hideSceneGiftViewByType(scenePacketCloseNotifyEventArgs.getType())
        val iScenePacketCore = getCore(IScenePacketCore::class.java)!!
        val packetInfor = iScenePacketCore.getScenePacketInfoByType(scenePacketCloseNotifyEventArgs.getType())

        val giftCore = CoreFactory.getCore(IGiftCore::class.java)
        if (giftCore != null){
            if (!giftCore.getIsFromWallThumpPay()) {
                if (!TextUtils.isEmpty(packetInfor["closeURL"] as String?)) {
                    mScenePacketWebUrl = packetInfor["closeURL"] as String?
                    mHandler.postDelayed(delayShowResultWebView, 250)
                    return
                }
            }
        }
        mScenePacketWebUrl = ""
    }

    /**
     * Shows the stored close-result URL in the fixed-size dialog and clears it so onResume does
     * not show it again.
     */
    private val delayShowResultWebView = object : Runnable {
        override fun run() {
            sceneGiftContext.showWebDialog(mScenePacketWebUrl, SCENE_WEB_DIALOG_WIDTH, SCENE_WEB_DIALOG_HEIGHT)
            mScenePacketWebUrl = ""
        }
    }

    /**
     * All delayed runnables run on the main thread; it is only used at call time, so being
     * declared after the runnables is fine.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mScenePacketWebUrl: String? = ""

    @BusEvent(scheduler = 2)
    fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {
        if (!LoginUtil.isLogined()) return
        if (newPacketInfo.messageType == 1 && mSceneType == 15) {
            hideSceneGiftViewByType(mSceneType)
        }
    }

    @BusEvent(scheduler = 2)
    fun onPKStart(busEventArgs: IPKClient_onPKStart_EventArgs) {
        hideSceneGiftView()
    }

    @BusEvent(scheduler = 2)
    fun onPkGoing(evg: IPKClient_onPKGoing_EventArgs) {
        hideSceneGiftView()
    }

    @BusEvent(scheduler = 2)
    fun onPKStop(busEventArgs: IPKClient_onPKStop_EventArgs) {
        MLog.info(TAG, "onPKStop")
        tryToShowSceneGiftViewByType(mSceneType)
        if (isSceneGiftViewCanShow()) {
            updateView(mSceneType)
        }
    }

    /**
     * Type 0 clears whatever packet is active; any other type clears only a matching one. Example:
     * active 15 and close type 1 leaves 15 showing. The core is told the resulting type in every
     * case, and the Boolean result is unused by the callers here.
     */
    private fun hideSceneGiftViewByType(type: Int): Boolean {
        MLog.info(TAG, "hideSceneGiftViewByType :$type")
        var isHide = false
        if (type == 0) {
            mSceneType = 0
            hideSceneGiftView()
            isHide = true
        } else if (mSceneType == type) {
            mSceneType = 0
            hideSceneGiftView()
            isHide = true
        }
        getCore(IScenePacketCore::class.java)!!.setCurShownSceneType(mSceneType)
        return isHide
    }

    @BusEvent(scheduler = 2)
    fun onShowSceneGiftIcon(busEventArgs: IGiftUIListener_onShowSceneGiftIcon_EventArgs) {
        tryToShowSceneGiftViewByType(mSceneType)
    }

    @BusEvent
    fun updateCurrentChannelInfo(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        if (ChannelInfoSupportUtil.isSupportBusinessId()) {
            val channelLinkCore = getChannelCore()
            if (channelLinkCore.currentChannelInfo.channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                val chatEmotionCore = getCore(IChatEmotionCore::class.java)!!
                if (!chatEmotionCore.chatInputState) {
                    val giftCore = getCore(IGiftCore::class.java)!!
                    if (!giftCore.isChatEmotionShown) {
                        tryToShowSceneGiftViewByType(mSceneType)
                    }
                }
                return
            }
        }
        hideSceneGiftView()
    }

    @BusEvent
    fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        val chatInputSwitch = busEventArgs.getChatInputSwitch()
        if (chatInputSwitch) {
            hideScenePacketTips()
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onHotGiftIconShown(busEventArgs: IGiftClient_onHotGiftIconShown_EventArgs) {
        val isShown = busEventArgs.mIsShown
        MLog.info(TAG, "onHotGiftIconShown isShown :$isShown")
        if (!isShown) {
            tryToShowSceneGiftViewByType(mSceneType)
        } else {
            hideSceneGiftView()
        }
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.debug(TAG, "leaveCurrentChannel")
    }

    @BusEvent(sync = true)
    fun onShowGiftComponent(busEventArgs: IGiftUIListener_onGiftUIShow_EventArgs) {
        MLog.debug(TAG, "onShowGiftComponent")
        mGiftComponentShowing = true
    }

    @BusEvent(sync = true)
    fun onHideGiftComponent(busEventArgs: IGiftUIListener_onGiftUIHide_EventArgs) {
        MLog.debug(TAG, "onHideGiftComponent")
        mGiftComponentShowing = false
    }

    @BusEvent(sync = true)
    fun onGiftUICreated(busEventArgs: IGiftUIListener_onGiftUICreated_EventArgs) {
        MLog.debug(TAG, "onGiftUICreated")
        mGiftComponentShowing = true
    }

    private fun hideSceneGiftView() {
        // Only asks the necklace to hide; tips and animation are stopped when the hide arrives
        // through onVisibleChange.
        MLog.info(TAG, "hide scene gift")
        getNecklace().requestHideSelf()
    }

    private fun reportSceneGiftPacketIconShow() {
    }

    private fun reportSceneGiftPacketIconClick() {
        // Reports clicks only for type 15.
        if (mSceneType == 15) {
            OPHiidoReport.reportClickFirstRechargeGiftPack()
        }
    }

    private fun getChannelCore(): IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()

    /**
     * The binder class is created once and reused on every bind.
     */
    private var mSceneGiftBeadSniperEventBinder: EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        if (mSceneGiftBeadSniperEventBinder == null) {
            mSceneGiftBeadSniperEventBinder = `SceneGiftBead$$EventBinder`()
        }
        // Registers this bead's @BusEvent methods; onEventUnBind removes them.
        mSceneGiftBeadSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mSceneGiftBeadSniperEventBinder?.unBindEvent()
    }

    /**
     * NEED_SHOW is the value the core's flags are compared against; the result dialog size is 260
     * by 316 dp, converted to pixels once when the class loads.
     */
    companion object {
        private const val TAG = "SceneGiftBead"
        /**
         * Query fragment that goes in front of the ploy value in web URLs.
         */
        private const val UrlPloyParmaKey = "&magicPacketPloy="
        private const val NEED_SHOW = 1
        private val SCENE_WEB_DIALOG_WIDTH = ScreenUtil.getInstance().dip2px(260)
        private val SCENE_WEB_DIALOG_HEIGHT = ScreenUtil.getInstance().dip2px(316)
    }

    /**
     * Gives every bead it creates the same SceneGiftContext, together with the necklace and
     * lifecycle it receives; the beads config is not used.
     */
    class Factory(private val sceneGiftContext: SceneGiftContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SceneGiftBead {
            return SceneGiftBead(sceneGiftContext, lifecycle, necklace)
        }
    }
}
