/*
 * Shows a small ranking web page in a fixed-size container near the top-left of a given root view,
 * and rebuilds that page whenever the channel's top-level id or its top mic holder changes. init
 * must run first, because it stores the context and FragmentManager, creates the container and
 * registers for channel events. The show and hide steps then add or remove the web view fragment
 * through that manager, and a flag records whether one is currently added. The container stays
 * hidden until a page finishes loading in portrait, and orientation changes switch it between gone
 * and visible.
 */
package com.yy.mobile.ui.webview

import android.content.Context
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.help.WebViewEventListener
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.utils.DensityUtil
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore

class NewStarRankController() : EventCompat {

    private var mFm: FragmentManager? = null
    private var mSelfContainer: RelativeLayout? = null

    /**
     * Pixel sizes, filled once in the init block from density-independent values.
     */
    private var containerWidth: Int = 0
    private var containerHeight: Int = 0
    private var marginTop: Int = 0
    private var marginLeft: Int = 0
    private var wvFragment: BaseLinkFragment<*, *>? = null
    /**
     * Set true after a show commit and false after a hide, so repeated show or hide calls do not
     * stack transactions.
     */
    private var wvFragmentIsAdd = false

    /**
     * Top-level channel id captured at init and at each top change, so
     * updateCurrentChannelMicQueue can tell a move to another top channel apart from a mic change.
     */
    private var mCurrentTopsid: Long = 0

    init {
        containerWidth = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 64f)
        // Height is the width plus 4dp; at density 2 that is 128 + 8 = 136 px.
        containerHeight = containerWidth + DensityUtil.dip2px(BasicConfig.getInstance().appContext, 4f)
        marginTop = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 76f)
        marginLeft = DensityUtil.dip2px(BasicConfig.getInstance().appContext, 8f)
    }

    private var mNewStarRankControllerSniperEventBinder: EventBinder? = null

    override fun onEventBind() {
        if (mNewStarRankControllerSniperEventBinder == null) {
            // The binder is created on first bind only and reused on later binds.
            mNewStarRankControllerSniperEventBinder = `NewStarRankController$$EventBinder`()
        }
        mNewStarRankControllerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mNewStarRankControllerSniperEventBinder != null) {
            mNewStarRankControllerSniperEventBinder!!.unBindEvent()
        }
    }

    private var mContext: Context? = null

    fun init(mContext: Context, rootView: ViewGroup, fm: FragmentManager) {
        MLog.info(TAG, "------------->init")
        this.mContext = mContext
        mFm = fm
        // 重建时恢复的排行页没有监听，移除后重新添加
        fm.findFragmentByTag(TAG)?.let { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        mSelfContainer = RelativeLayout(mContext)
        mSelfContainer?.setId(R.id.newstarrank_webview_id)
            val lp = RelativeLayout.LayoutParams(containerWidth, containerHeight)
            lp.topMargin = marginTop
            lp.leftMargin = marginLeft
            rootView.addView(mSelfContainer, lp)
            // Starts hidden, so nothing is seen until onPageFinished reveals it.
            mSelfContainer!!.visibility = View.INVISIBLE
        // 获取当前所在的顶级频道id
        mCurrentTopsid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        // The first URL is built from the channel info read here, before event listening starts on
        // the next line.
        showNewStarRankWebView()
        ICoreManagerBase.addClient(this)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "------------->onJoinChannelSuccess")
    }

    @BusEvent(sync = true)
    fun updateCurrentChannelMicQueue(busEventArgs: IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs) {

        val oldTopUid = busEventArgs.oldTopUid
        val newTopUid = busEventArgs.newTopUid

        val changeTop = busEventArgs.changeTop

        // Nothing happens unless changeTop is true. If the top-level id also changed, the stored
        // id is updated before the rebuild; otherwise the page is rebuilt only when the top uid
        // differs.
        val currentTopsid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        if (mCurrentTopsid != currentTopsid && changeTop) {
            MLog.info(TAG,"joinchannelsuccess changetop = " + changeTop)
            mCurrentTopsid = currentTopsid
            mSelfContainer!!.visibility = View.INVISIBLE
            // Hide clears the flag, so the following show makes a new fragment whose URL uses the
            // current mic and channel ids.
            hideNewStarRankWebView()
            showNewStarRankWebView()
        } else if (oldTopUid != newTopUid && changeTop) {
            mSelfContainer!!.visibility = View.INVISIBLE
            hideNewStarRankWebView()
            showNewStarRankWebView()
        }
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(eventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        hideNewStarRankWebView()
    }

    /**
     * Only unregisters from events; the container and any added fragment stay in place.
     */
    fun onDestory() {
        ICoreManagerBase.removeClient(this)
    }

    fun onResume() {
    }

    fun onPause() {

    }

    /**
     * Uses mSelfContainer with !!, so it must only be called after init.
     */
    fun onOrientationChange(isLanscape:Boolean) {
        if (isLanscape) {
            mSelfContainer!!.visibility = View.GONE
        } else {
            mSelfContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * 离开频道，隐藏
     *
     */
    private fun hideNewStarRankWebView() {
        // Returns early when there is no fragment or it was never added, which makes a second
        // hide, for example on leaving a channel, a no-op.
        if (wvFragment == null || !wvFragmentIsAdd) {
            return
        }
        wvFragmentIsAdd = false
        val ft = mFm!!.beginTransaction()
        ft.remove(wvFragment!!)
        ft.commitAllowingStateLoss()
    }

    private fun showNewStarRankWebView() {
        // Official program channels never get a ranking fragment.
        if (isChannelOfficial()) {
            return
        }

        if (wvFragmentIsAdd) {
            return
        }

        // Replaces wvFragment on every show. If the fragment API is missing, wvFragment keeps its
        // old value, or stays null; a null makes the !! below throw, the catch logs it and the
        // flag stays false.
        createWebViewFragment()

        try {
            val ft = mFm!!.beginTransaction()
            //判断fragment是否已加载
            if (wvFragment!!.isDetached) {
                ft.attach(wvFragment!!)
            } else if (!wvFragment!!.isAdded) {
                ft.add(R.id.newstarrank_webview_id, wvFragment!!, TAG)
            }
            ft.commitAllowingStateLoss()
            wvFragmentIsAdd = true
        } catch (e: Exception) {
            MLog.info(TAG, e.toString())
        }
    }

    /**
     * 创建排行榜webview
     */
    private fun createWebViewFragment() {
        var listener: IWebViewEventListener? = object : WebViewEventListener(){
            // The container is revealed only once a page loads, and only when not in landscape,
            // matching onOrientationChange.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                MLog.info(TAG, "onPageFinished " + url)
                if (!isLandScape(mContext)) {
                    mSelfContainer!!.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                MLog.info(TAG, "onPageFinished "+ failingUrl + ", errorCode = " + errorCode)
            }

            override fun onViewCreated(view: View?) {
                super.onViewCreated(view)
                MLog.info(TAG, "onViewCreated")
            }
        }
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            wvFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java).createWebViewFragment(createUrlMethod(), true, listener, false)
        }

        if (wvFragment is IWebViewFragmentInterface) {
            (wvFragment as IWebViewFragmentInterface).setEnablePullRefresh(false)
        }
    }

    /**
     * The base already holds a query string, so the parameters are appended with "&". For example,
     * mic id 100, subSid 200 and topSid 300 give the base followed by "&zuid=100&lid=200&sid=300".
     */
    private fun createUrlMethod() : String{
        val url = NewStarRankUrl
        val zuid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
        val lid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid
        val sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        return "$url&zuid=$zuid&lid=$lid&sid=$sid"
    }

    /**
     * 官方节目频道不显示排行
     *
     * @return 当前频道是否为官方节目
     */
    private fun isChannelOfficial(): Boolean {
        // Decided by the current top-level channel id.
        val topSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
        return ICoreManagerBase.getCore(IChannelOfficialInfoCore::class.java).isOfficialProgram(topSid)
    }

    companion object {

        /**
         * Used both as the log tag and as the fragment tag that init searches for.
         */
        val TAG = "NewStarRankController"
        private val NewStarRankUrl = "https://activity.live.example/egg/index?id=416&env=online&yy=1"
    }
}
