/*
 * Hosts the audience live-video area as a FrameLayout that inflates its layout once and gives the
 * video container to a video view controller, chosen by whether the channel link core reports an
 * open mic. Setup runs in a fixed order: build the video controller, get loading and mic-card
 * controllers from Spdt for the inflated root, route a second-video user info controller, then
 * post an audio-only event if video is disabled. While attached to a window, bus events can swap
 * the video controller between anchor and audience modes, update the loading snapshot and toggle
 * video. The host forwards onResume, onStop and onDestroy, and onDestroy releases and nulls every
 * controller.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs
import com.duowan.mobile.entlive.events.SlideChannelEvent
import com.unionyy.mobile.spdt.Spdt
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.RxBus
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController
import com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser.MixLayoutParsersFactory
import com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.OriginLayoutParsersFactory
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController
import com.yy.mobile.ui.programinfo.ISecondVideoInfoFactory
import com.yy.mobile.ui.programinfo.ISecondVideoUserInfoController
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController
import com.yy.mobile.ui.ylink.LiveTemplateActivity
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics
import java.util.concurrent.atomic.AtomicBoolean

class NewAudienceVideoViewFragment : FrameLayout {
    /**
     * Lets init build the layout and controllers at most once per instance, whichever constructor
     * calls it.
     */
    private val inited = AtomicBoolean(false)
    protected var mRootView: View? = null
    protected var mVideoParent: ViewGroup? = null
    protected var mVideoViewController: IVideoViewController? = null
    private var mLoadingController: AudienceVideoLoadingController? = null
    @JvmField
    var loadingSnapshot: String? = null
    @JvmField
    var secondVideoControllerSchema: String = "/SecondVideo/UserInfo/Default"
    private var mMicCardController: MicCardController? = null
    private var mSecondVideoUserInfoController: ISecondVideoUserInfoController? = null
    /**
     * Created on first attach and kept afterwards, so detaching and re-attaching reuses the same
     * binder.
     */
    private var mNewAudienceVideoViewFragmentSniperEventBinder: EventBinder? = null

    /**
     * The snapshot is stored before init so that the loading controller built there receives it.
     */
    constructor(context: Context, snapshot: String?) : super(context) {
        MLog.info(TAG, "constructor1")
        this.loadingSnapshot = snapshot
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        MLog.info(TAG, "constructor2")
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        MLog.info(TAG, "constructor2")
        init(context, attrs)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both controllers must exist, so this relies on init having run and onDestroy not yet;
        // the mic card gets only a portrait flag, for example true for ORIENTATION_PORTRAIT and
        // false for landscape.
        mVideoViewController!!.switchOrientation(newConfig.orientation)
        mMicCardController!!.onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    protected fun getOrientation(): Int {
        return resources.configuration.orientation
    }

    /**
     * Fills the parent and inserts itself at child index 1, so the parent must already hold at
     * least one child or addView throws. It then switches the route path, releases any controller
     * built during init and builds a new one from the new path.
     */
    fun initVideoFragment(frameLayout: FrameLayout) {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.addView(this, 1)
        secondVideoControllerSchema = "/MeipaiSecondVideo/UserInfo/Meipai"//在美拍模块进行地址替换
        mSecondVideoUserInfoController?.release()
        initSecondVideoController()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (inited.compareAndSet(false, true)) {
            MLog.info(TAG, "onCreateView called, this: %s", this)
            // Inflated without a parent and then added as this view's child, so the whole layout
            // sits inside this FrameLayout.
            mRootView = View.inflate(context, R.layout.fragment_audience_videoview, null)
            addView(mRootView)

            mVideoParent = mRootView?.findViewById(R.id.fl_audience_video_container)
            // The video controller is created first and needs the container found above; a missing
            // container id passes null through to the controller.
            mVideoViewController = createVideoViewController(mVideoParent)

            val spdtComponentController = Spdt.of(SpdtComponentController::class.java)

            // mRootView was assigned just above, so both Spdt controllers are built from the
            // inflated layout.
            if (null != mRootView) {
                mLoadingController = spdtComponentController.getVideoLoadingController(mRootView!!, loadingSnapshot)
                mMicCardController = spdtComponentController.getMicCardController(mRootView!!)
            }
            // Runs after the view controllers exist, and checkAudioMode runs last so the
            // audio-only event follows a complete setup.
            initSecondVideoController()
            checkAudioMode()
        }
    }

    /**
     * Builds a controller only when the current activity is a LiveTemplateActivity, otherwise the
     * field is left unchanged. A route result that is not an ISecondVideoInfoFactory, including
     * null, falls back to the default SecondVideoUserInfoController.
     */
    private fun initSecondVideoController() {
        val context = GlobalActivityManager.getCurrentActivity()
        if (null != context && context is LiveTemplateActivity) {
            val baseRouteServiceProvider = ARouter.getInstance().build(secondVideoControllerSchema).navigation()
            mSecondVideoUserInfoController = if (baseRouteServiceProvider is ISecondVideoInfoFactory) {
                baseRouteServiceProvider.createSecondVideoController(context.supportFragmentManager)
            } else {
                SecondVideoUserInfoController(context.supportFragmentManager)
            }
        }
    }

    /**
     * Posts the stop-switch event with false only when video is disabled; when video is enabled
     * nothing is posted.
     */
    private fun checkAudioMode() {
        val videoEnable = AudienceVideoEnableManager.getInstance().isVideoEnable
        if (!videoEnable) {
            MLog.info(TAG, "notifyAudioMode on component created")
            RxBus.getDefault().post(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false))
        }
    }

    /**
     * With an open mic it returns an anchor-mode controller that takes the current orientation and
     * the old template layout parsers; without one it returns an audience controller with the mix
     * layout parsers and no orientation.
     */
    protected fun createVideoViewController(videoParent: ViewGroup?): IVideoViewController {
        val hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic
        MLog.info(TAG, "createVideoViewController called with: hasOpenMic = [$hasOpenMic]")

        val controller: IVideoViewController = if (hasOpenMic) {
            AnchorModeVideoViewController(videoParent, getOrientation(), OriginLayoutParsersFactory.getOldTemplateLayoutParsers())
        } else {
            AudienceVideoViewController(videoParent,  MixLayoutParsersFactory.getOldTemplateParsers())
        }
        return controller
    }

    /**
     * The event arguments are ignored. If the controller is already in anchor mode nothing
     * happens; otherwise the old video view is removed from the container before the anchor-mode
     * controller is attached to the same parent.
     */
    @BusEvent(sync = true)
    fun onSwitchToAnchorMode(eventArgs: IChannelLinkClient_onPowerUserOpenMic_EventArgs?) {
        MLog.info(TAG, "onSwitchToAnchorMode called")
        if (mVideoViewController is AnchorModeVideoViewController) {
            MLog.info(TAG, "onSwitchToAnchorMode called, current video controller is in anchor mode, do nothing")
            return
        }
        MLog.info(TAG, "onSwitchToAnchorMode called, switch to anchor mode")
        mVideoViewController!!.removeVideoView()
        val currentOrientation = getOrientation()
        mVideoViewController = AnchorModeVideoViewController(mVideoParent, currentOrientation, OriginLayoutParsersFactory.getOldTemplateLayoutParsers())
    }

    /**
     * The controller is rebuilt only when its type no longer matches the open-mic state, but the
     * loading snapshot is updated with the event thumbnail on every slide.
     */
    @BusEvent
    fun onSlideChannel(event: SlideChannelEvent) {
        if (needToRecreateVideoViewController()) {
            MLog.info(TAG, "onChannelSlide， recreate video view controller")
            mVideoViewController?.removeVideoView()
            mVideoViewController = createVideoViewController(mVideoParent)
        }

        mLoadingController!!.updateSnapshot(event.thumb)
    }

    /**
     * With an open mic and an audience controller this returns true, and with no open mic and an
     * anchor controller it returns true; matching pairs return false. A null controller returns
     * true in both cases, because null fails both type checks.
     */
    private fun needToRecreateVideoViewController(): Boolean {
        val hasOpenMic = ICoreManagerBase.getChannelLinkCore().isOpenMic
        val needToReCreate = hasOpenMic && mVideoViewController !is AnchorModeVideoViewController ||
                !hasOpenMic && mVideoViewController !is AudienceVideoViewController
        MLog.info(TAG, "needToRecreateVideoViewController called, needToReCreate: %b, hasOpenMic: %b, mVideoViewController: %s"
                , needToReCreate, hasOpenMic, mVideoViewController)
        return needToReCreate
    }

    @BusEvent
    fun onVideoAudioModeSwitch(eventArgs: IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: eventArgs = [$eventArgs]")
        // The safe call makes this a no-op once onDestroy has cleared the controller.
        mVideoViewController?.setVideoEnable(eventArgs.isVideoEnable)
    }

    fun onPause() {

    }
    
    fun onStop() {
        MLog.info(TAG, "onStop called, this: %s", this)
        mVideoViewController!!.onStop()
    }
    
    fun onResume() {
        MLog.info(TAG, "onResume called, this: %s", this)
        // A timing task is started on every resume, before the controller resumes.
        TimeCostStatistics.startTask("loadVideoComponentTimeCost")
        mVideoViewController!!.onResume()
    }

    /**
     * Each controller is released before its field is cleared; the second-video controller may
     * legitimately be null because it exists only under a LiveTemplateActivity.
     */
    fun onDestroy() {
        MLog.info(TAG, "onDestroyView called, this: %s", this)
        mVideoViewController!!.release()
        mVideoViewController = null

        mLoadingController!!.release()
        mLoadingController = null

        mSecondVideoUserInfoController?.release()
        mSecondVideoUserInfoController = null

        mMicCardController!!.release()
        mMicCardController = null
    }

    fun hideMicCard() {
        if (mMicCardController != null) {
            mMicCardController!!.hideRootView()
        }
    }

    fun setLoadingDrawable(d: Drawable?) {
        mLoadingController!!.updateLoadingDrawable(d)
    }

    /**
     * The old controller's drawable is read before it is released, so the replacement keeps both
     * the current snapshot and the current drawable.
     */
    fun setLoadingController(loadingController: AudienceVideoLoadingController) {
        loadingController.updateSnapshot(loadingSnapshot)
        loadingController.updateLoadingDrawable(mLoadingController!!.loadingDrawable)
        mLoadingController!!.release()
        mLoadingController = loadingController
    }

    /**
     * Releases the existing mic card controller first; passing null leaves none, which turns
     * hideMicCard into a no-op.
     */
    fun setMicCardController(micCardController: MicCardController?) {
        if (mMicCardController != null) {
            mMicCardController!!.release()
        }
        mMicCardController = micCardController
    }

    /**
     * Returns the inflated layout rather than the topmost view of the window hierarchy that
     * View.getRootView normally returns.
     */
    override fun getRootView(): View {
        return mRootView!!
    }

    /**
     * Binds the bus handlers on every attach, so events are delivered only while this view is in a
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mNewAudienceVideoViewFragmentSniperEventBinder == null) {
            mNewAudienceVideoViewFragmentSniperEventBinder = `NewAudienceVideoViewFragment$$EventBinder`()
        }
        mNewAudienceVideoViewFragmentSniperEventBinder!!.bindEvent(this)
    }

    /**
     * Unbinds but keeps the binder, so the next attach binds it again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mNewAudienceVideoViewFragmentSniperEventBinder != null) {
            mNewAudienceVideoViewFragmentSniperEventBinder?.unBindEvent()
        }
    }

    companion object {
        const val TAG = "NewAudienceVideoViewFragment"

        /**
         * Returns null when the current activity is not a LiveTemplateActivity; otherwise it
         * returns whatever that activity holds as its fragment.
         */
        @JvmStatic
        val audienceVideoViewFragment: NewAudienceVideoViewFragment?
            get() {
                val activity = GlobalActivityManager.getCurrentActivity()
                return (if (activity is LiveTemplateActivity) activity else null)?.newAudienceVideoViewFragment
            }
    }
}
