// Stand-in for the host's UI queue message: its payload and how long the queue waits before the next one.
package com.yymobile.core.channel.userinterfaceQueue;

public class QueueMessage {
    public long delay;
    public Object object;
}
