// Stand-in for the host's UI queue: runs its messages one at a time on the main looper, each after the previous
// message's delay, announcing each as IQueueClient_onExecute_EventArgs on the plug-in bus.
package com.yymobile.core.channel.userinterfaceQueue;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import java.util.LinkedList;

public class QueueManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<QueueMessage> pending = new LinkedList<>();
    private boolean busy;

    public synchronized void add(QueueMessage message) {
        pending.add(message);
        if (!busy) {
            busy = true;
            handler.post(this::next);
        }
    }

    private void next() {
        QueueMessage m;
        synchronized (this) {
            m = pending.poll();
            busy = m != null;
        }
        if (m == null) return;
        PluginBus.INSTANCE.get().post(new IQueueClient_onExecute_EventArgs(m));
        handler.postDelayed(this::next, m.delay);
    }
}
