// Stand-in for the host's UI queue: runs its messages one at a time on the main looper, each after the previous
// message's delay, announcing each as IQueueClient_onExecute_EventArgs on the plug-in bus.
package com.yymobile.core.channel.userinterfaceQueue;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import java.util.LinkedList;

public class QueueManager {
    // a pending message 0 = the queue is waiting for the next turn
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        next();
        return true;
    });
    private final LinkedList<QueueMessage> pending = new LinkedList<>();

    public synchronized void add(QueueMessage message) {
        pending.add(message);
        if (!handler.hasMessages(0)) handler.sendEmptyMessage(0);
    }

    private void next() {
        QueueMessage m;
        synchronized (this) {
            m = pending.poll();
            if (m == null) return;
            handler.sendEmptyMessageDelayed(0, m.delay);
        }
        PluginBus.INSTANCE.get().post(new IQueueClient_onExecute_EventArgs(m));
    }
}
