/*
 * A linked node for a waiting thread: NONE records none, and the no-argument constructor stores
 * the current thread through ListenableFutureBase.atomicHelper.
 */
package net.sydalor.android.cast;

public final class Waiter {

    public static final Waiter NONE;
    public volatile Waiter next;
    public volatile Thread thread;

    static {
        NONE = new Waiter(0);
    }

    public Waiter(int i) {
    }

    public Waiter() {
        Thread current = Thread.currentThread();
        ListenableFutureBase.atomicHelper.putThread(this, current);
    }
}
