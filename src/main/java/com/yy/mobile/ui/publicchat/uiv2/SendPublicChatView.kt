/*
 * Shows a tappable public-chat bar whose tip text and send icon follow state held in an
 * activity-scoped model. Every constructor calls init, which inflates the layout, runs the
 * initView hook and, only for a FragmentActivity context, fetches the model through getModel,
 * observes its tip text and send flag, and wires the click listeners. Tapping the bar asks the
 * model to show the chat component for parentFragment. Tapping the send icon sends the current tip
 * text when the flag allows, and otherwise falls back to showing the chat component.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.log.MLog

open class SendPublicChatView : ConstraintLayout {
    companion object {
        const val TAG = "SendPublicChatView"
    }

    /**
     * Stays null when the context is not a FragmentActivity, so model calls become no-ops.
     */
    private var viewModule: SendPublicChatModel? = null
    /**
     * Set by the owner; while null, onShowChatComponent does nothing.
     */
    var parentFragment: Fragment? = null
    /**
     * Holds the latest non-null isTipCanBeSent value; it is false until the first emission, so
     * early send taps open the chat component.
     */
    private var canBeSent = false

    @SuppressLint("SetTextI18n")
    open fun init(context: Context) {
        MLog.debug(TAG, "init")
        val rootView = LayoutInflater.from(context).inflate(getRootLayoutResId(), this)
        initView(rootView)

        // No observers or click listeners are attached outside a FragmentActivity.
        if (context is FragmentActivity) {
            viewModule = getModel(context)
            MLog.debug(TAG, "viewModule is null?" + (viewModule == null))
            viewModule?.apply {
                curTipMessage.observe(context, Observer { tipMessage ->
                    if (null != tipMessage) {
                        MLog.info(TAG, "curTipMessage is Changed:$tipMessage")
                        rootView.findViewById<TextView>(R.id.tvChatTips).text = tipMessage
                    }
                })

                isTipCanBeSent.observe(context, Observer { tipCanBeSent ->
                    if (null != tipCanBeSent) {
                        MLog.info(TAG, "isTipCanBeSent is Changed:$tipCanBeSent")
                        canBeSent = tipCanBeSent
                        rootView.findViewById<TextView>(R.id.tvChatTips).alpha = if (tipCanBeSent) 1F else 0.5F
                        // Context.getDrawable(int) needs API 21, so below that the icon keeps its
                        // layout background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rootView.findViewById<ImageView>(R.id.ivSendChat).background = context.getDrawable(
                                    if (tipCanBeSent) getCanSendResId() else
                                    getCanNotSendResId())
                        }
                    }
                })
            }

            rootView.setOnClickListener {
                onShowChatComponent()
            }

            findViewById<ImageView>(R.id.ivSendChat).setOnClickListener {
                onClickSendChat()
            }


        }
    }

    open fun initView(rootView: View) {
    }

    open fun getRootLayoutResId() = R.layout.layout_send_public_chat

    open fun getCanSendResId() = R.drawable.ic_send_default_public_chat
    open fun getCanNotSendResId() = R.drawable.ic_send_public_chat

    fun onShowChatComponent() {
        parentFragment?.apply {
            viewModule?.onShowChatComponent(this)
        }
    }

    open fun onClickSendChat() {
        if (canBeSent) {
            viewModule?.apply {
                onSendMessage(context, rootView.findViewById<TextView>(R.id.tvChatTips).text.toString())
            }
        } else {
            onShowChatComponent()
        }
    }

    /**
     * Scoping to the activity makes every view in it share one model instance.
     */
    protected open fun getModel(ctx: FragmentActivity): SendPublicChatModel {
        return ViewModelProviders.of(ctx).get(SendPublicChatViewModule::class.java)
    }

    /**
     * Because init runs here, overridden hooks execute during construction, before subclass
     * properties are initialized.
     */
    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context) }
}
