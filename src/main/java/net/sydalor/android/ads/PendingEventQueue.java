/*
 * Holds one shared, unbounded, lock-free FIFO queue from ConcurrentLinkedQueue, reached through
 * the static instance.
 */
package net.sydalor.android.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingEventQueue {
    public static final PendingEventQueue instance = new PendingEventQueue();
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();

}
