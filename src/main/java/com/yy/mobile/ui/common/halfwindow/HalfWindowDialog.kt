/*
 * Shows a web page in a full-width dialog pinned to the bottom of the screen. The dialog's height
 * comes from a config parsed out of a routed url. onCreate injects the url and parses it into
 * entiry. onCreateDialog then sizes the window from that entity. onViewCreated asks the core API
 * bridge for a web view fragment and places it in the inflated container through a child fragment
 * transaction.
 */
package com.yy.mobile.ui.common.halfwindow

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentTransaction
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

@Route(path = "/HalfWindow/openMPHalfWindow")
class HalfWindowDialog : PopupComponent() {

    companion object {
        const val TAG = "HalfWindowDialog"
    }

    @Autowired
    var url: String = ""

    private var rootView: View? = null

    /**
     * Stays null if parsing yields nothing; the window height is then 0 and no web fragment is
     * added.
     */
    private var entiry: UrlEntity? = null

    private var mWVFragment: IWebViewFragmentInterface? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // 动画
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        // The width fills the parent and the height is the entity's h, so h = 600 gives a
        // 600-pixel window at the bottom.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, entiry?.h
            ?: 0)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here because onCreateDialog runs after onCreate and uses it.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Injection must come before parsing, or url would still hold its default.
        ARouter.getInstance().inject(this)
        // 解析url配置
        val halfWindowDialogMgr = HalfWindowDialogMgr.getInstance()
        entiry = halfWindowDialogMgr.parserUrlConfig(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.half_web_dialog, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entiry?.let {
            // A null result means the bridge had no WebViewFragmentApi, so nothing is shown.
            createWebViewFragment(it.url)?.run {
                mWVFragment = this as IWebViewFragmentInterface
                // If it exits here, mWVFragment is already set but the fragment is never shown.
                if (this@HalfWindowDialog.isDetached || rootView == null) {
                    MLog.warn(TAG, "[initView],Can't not show mWVFragment")
                    return
                }
                val ft: FragmentTransaction = this@HalfWindowDialog.childFragmentManager.beginTransaction()
                // A detached fragment is reattached, a new one goes into half_window_container,
                // and an already added one is left as it is.
                if (this.isDetached) {
                    ft.attach(this)
                } else if (!this.isAdded) {
                    ft.add(R.id.half_window_container, this, TAG)
                }
                // This avoids the exception a plain commit throws after the instance state has
                // been saved.
                ft.commitAllowingStateLoss()
            }
        }
    }

    private fun createWebViewFragment(url: String): BaseLinkFragment<MvpPresenter<*>, *>? {
        var webViewFragment: BaseLinkFragment<MvpPresenter<*>, *>? = null
        val listener = CreateWebViewFragmentListener(this)
        // Returns null when the API is not registered; the listener gets a reference to this
        // dialog.
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java) != null) {
            webViewFragment = CoreApiManager.getInstance()
                .getApi(WebViewFragmentApi::class.java)!!
                .createWebViewFragment(
                    url, true, listener, false
                )
        }
        return webViewFragment
    }


}
