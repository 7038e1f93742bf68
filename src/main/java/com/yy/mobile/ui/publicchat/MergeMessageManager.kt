/*
 * Batches ENTER channel messages that arrive within a 2.5-second window into one
 * MergeChannelMessage per type. When the window ends, each batch is posted as an
 * AppendChannelMessageEvent and the map is emptied. The first mergeMessage call arms a one-shot
 * timer guarded by mergeTimerWorking, and later calls only add to the batch. When an
 * EnterMessageShowEvent arrives for a shown batch, a repeating ticker steps through its merged
 * entries and rewrites the bound TextView. onCreate binds events before use, and onDestroy from
 * the same host disposes both timers and drops pending batches.
 */
package com.yy.mobile.ui.publicchat

import android.text.TextUtils

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.publicchat.MergeChannelMessage.MergeMessageType
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class MergeMessageManager:EventCompat{

    /**
     * Set by onCreate. onDestroy called with any other host string returns without tearing
     * anything down, so only the latest creator can release the shared instance.
     */
    var hostActivityName: String = ""

    fun onCreate(host: String) {
        onEventBind()
        hostActivityName = host
    }

    fun onDestroy(host: String) {
        if (!TextUtils.equals(host, hostActivityName)) return
        onEventUnBind()
        mergeTimerWorking = false
        refreshDisposable?.dispose()
        mergeDisposable?.dispose()
        mergeMessageMap.clear()
    }

    companion object {
        /**
         * One shared manager for the process; per-host lifecycle is enforced through
         * hostActivityName rather than through separate instances.
         */
        val instance = MergeMessageManager()
        const val SHOW_INTERVAL_MILLISECOND = 2500L
        const val REFRESH_INTERVAL_MILLISECOND = 300L
        private const val TAG = "PublicChatParseManager"
    }

    /**
     * True from arming the merge timer until it fires, fails or onDestroy runs. The timer callback
     * checks it, so a destroy before firing skips process.
     */
    private var mergeTimerWorking = false
    /**
     * Holds the batch being built for each type. Only ENTER passes isAllowMerge, so the map has at
     * most one entry.
     */
    private val mergeMessageMap: ConcurrentHashMap<MergeMessageType, MergeChannelMessage> = ConcurrentHashMap()
    private var mergeDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null

    fun mergeMessage(msg: ChannelMessage, type: MergeMessageType): Boolean {
        // The timer is armed before the type check, so even a rejected message opens a merge
        // window.
        startMergeTimer()
        if (!isAllowMerge(msg, type)) {
            MLog.debug(TAG, "该消息不允许合并，合并失败！！！")
            return false
        }
        // strip line breaks from the nickname; without a line separator the nickname is cleared
        msg.nickname = System.getProperty("line.separator")?.let { msg.nickname.replace(it, "") }
        val mergeMsg: MergeChannelMessage = mergeMessageMap[type] ?: createMergeChannelMessage(msg, type)
        // Overwritten on every merge, so the batch keeps the "from" tail value of the latest
        // message, or an empty string if it has none.
        mergeMsg.from = msg.tailMap["from"] ?: ""
        // Caps a batch at ten entries. With 9 entries the message is added, making 10; with 10 it
        // is refused and the caller gets false.
        if (mergeMsg.mergeMsgList.size > 9) {
            MLog.debug(TAG, "超过条数限制，合并失败！！！")
            return false
        }
        mergeMsg.addMergeMessageInfo(msg)
        MLog.debug(TAG, "merge success")
        return true
    }

    private fun startMergeTimer() {
        if (!alreadyStart()) {
            MLog.debug(TAG, "start merge timer")
            mergeTimerWorking = true
            // One-shot timer: after 2500 ms, process posts all batches on the main thread and the
            // flag is cleared, so the next mergeMessage starts a fresh window.
            mergeDisposable = Flowable.timer(SHOW_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (mergeTimerWorking) {
                            process()
                            mergeTimerWorking = false
                        }
                    }, { mergeTimerWorking = false })
        } else MLog.debug(TAG, "merge timer already start")
    }

    private fun alreadyStart() = mergeTimerWorking

    @BusEvent(sync = true)
    fun onMergeMessageShow(event: EnterMessageShowEvent) {
        startRefresh(event.mergeChannelMessage)
    }

    private fun startRefresh(message: MergeChannelMessage) {
        // Only one batch is animated at a time; a new show event cancels the previous ticker.
        refreshDisposable?.dispose()
        MLog.debug(TAG, "show mergeMessage and start refresh: " + message.mergeMsgList.size)
        // The first tick comes after 330 ms, then one every 300 ms, and each tick advances one
        // entry.
        refreshDisposable = Flowable.interval(330L, REFRESH_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNextMessage(message) })
    }

    /**
     * The first message of a window supplies the batch's sender fields and initial text. The new
     * batch is registered in the map here.
     */
    private fun createMergeChannelMessage(msg: ChannelMessage, type: MergeMessageType): MergeChannelMessage {
        val mergeMsg = MergeChannelMessage()
        mergeMsg.mergeType = type
        mergeMsg.nickname = msg.nickname
        mergeMsg.uid = msg.uid
        mergeMsg.nobleLevel = msg.nobleLevel
        mergeMsg.vulgarLevel = msg.vulgarLevel
        mergeMsg.tailMap = msg.tailMap
        mergeMsg.medalEntryList = msg.medalEntryList
        mergeMsg.sid = msg.sid
        mergeMsg.spannable = msg.spannable
        mergeMessageMap[type] = mergeMsg
        return mergeMsg
    }

    private fun showNextMessage(mergeMessage: MergeChannelMessage) {
        if (allowShowNext(mergeMessage)) {
            // Copies the next entry's text and uid into the batch itself, so the shown row changes
            // in place. For example, with index 0 in a list of 3, ticks move it to 1, then 2, and
            // the next tick disposes the ticker.
            val nextMessageIndex = mergeMessage.index + 1
            val nextMessage = mergeMessage.mergeMsgList[nextMessageIndex]
            mergeMessage.index = nextMessageIndex
            mergeMessage.spannable = nextMessage.spannable
            mergeMessage.uid = nextMessage.uid
            updateView(mergeMessage)
        } else refreshDisposable?.dispose()
    }

    private fun allowShowNext(mergeMessage: MergeChannelMessage): Boolean {
        val messageList = mergeMessage.mergeMsgList
        val nextMessageIndex = mergeMessage.index + 1
        // Stops cycling once the displayed uid is the logged-in user's, which leaves the user's
        // own entry on screen.
        if (mergeMessage.uid == LoginUtil.getUid()) return false
        if (nextMessageIndex >= messageList.size) return false
        return true
    }

    private fun updateView(msg: MergeChannelMessage?) {
        if (msg != null && msg.spannableTarget != null) {
            val tv = (msg.spannableTarget)?.get()
            // Matching the view tag to uniqueId keeps a recycled view that now shows another
            // message from being overwritten.
            if (tv != null && msg.uniqueId == tv.tag) {
                try {
                    tv.text = msg.spannable
                } catch (e: IndexOutOfBoundsException) {
                    // Rethrows with each span's start and end so that an invalid span range can be
                    // traced.
                    val causeReason = StringBuilder()
                    val spannableStringBuilder = msg.spannable
                    val all = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, Any::class.java)
                    for (it in all) {
                        val start = spannableStringBuilder.getSpanStart(it)
                        val end = spannableStringBuilder.getSpanEnd(it)
                        causeReason.append("$it($start,$end) ")
                    }
                    throw RuntimeException("$causeReason", e)
                }
            }
        }
    }

    private fun isAllowMerge(message: ChannelMessage, type: MergeMessageType): Boolean {
        // 只支持 ENTER 类型合并显示
        if (type != MergeMessageType.ENTER) return false
        return true
    }

    private fun process() {
        if (mergeMessageMap.isEmpty()) return
        for (it in mergeMessageMap.entries) {
            RxBus.getDefault().post(AppendChannelMessageEvent(it.value))
            MLog.debug(TAG, ": 合并了 " + it.value.mergeMsgList.size + "条消息")
        }
        // Clearing after posting means each batch is emitted once; later merges build a new
        // MergeChannelMessage.
        mergeMessageMap.clear()
    }

    private var mMergeMessageManagerSniperEventBinder: EventBinder? = null
    override fun onEventBind() {
        // The binder is created once and reused across bind and unbind cycles.
        if(mMergeMessageManagerSniperEventBinder == null){
            mMergeMessageManagerSniperEventBinder = `MergeMessageManager$$EventBinder`()
        }
        mMergeMessageManagerSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mMergeMessageManagerSniperEventBinder?.unBindEvent()
    }


}
