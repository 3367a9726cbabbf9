/*
 * Queues submitted tasks in an unbounded FIFO and passes them to the wrapped executor in arrival
 * order while not paused. execute and resume both end by draining the queue, so a task submitted
 * during a pause waits until resume is called.
 */
package net.sydalor.android.concurrent;

import com.google.firebase.concurrent.PausableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public final class PausableSerialExecutor implements PausableExecutor {

    public final Executor delegate;
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
    /**
     * Volatile so a pause set on one thread is seen by a drain loop running on another.
     */
    public volatile boolean paused = false;

    public PausableSerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    /**
     * Stops handing tasks on as soon as paused is seen, leaving the rest queued; with the flag
     * clear it empties the queue.
     */
    public final void drainQueue() {
        if (!this.paused) {
            Runnable next = (Runnable) this.queue.poll();
            while (next != null) {
                this.delegate.execute(next);
                // Checked after each hand-off, so a pause raised while tasks were being passed on
                // stops the loop before the next poll.
                if (this.paused) {
                    next = null;
                } else {
                    next = (Runnable) this.queue.poll();
                }
            }
        }
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    @Override
    public final void pause() {
        this.paused = true;
    }

    @Override
    public final void resume() {
        this.paused = false;
        drainQueue();
    }

    @Override
    public final void execute(Runnable runnable) {
        this.queue.offer(runnable);
        drainQueue();
    }
}
