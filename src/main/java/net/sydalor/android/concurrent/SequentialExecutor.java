/*
 * Submits work to a wrapped executor through one shared worker task, tracking a small integer run
 * state under the queue's lock. If the state is 3 or 4, execute only appends the runnable to the
 * queue. Otherwise it wraps the runnable, queues it, moves the state to 2 and asks the delegate to
 * run the worker. After a successful submit, the state becomes 3 if the sequence value has not
 * moved meanwhile. If the submit fails, the wrapped task is taken back out when still queued. The
 * queue object is the lock for every state read and write in execute.
 */
package net.sydalor.android.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import net.sydalor.android.collect.IndexedTask;
import net.sydalor.android.task.QueuedRunnable;

public final class SequentialExecutor implements Executor {

    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    /**
     * Begins at 1; execute writes only 2 and 3 here and treats 3 and 4 as meaning no new worker
     * submit is needed.
     */
    public int runState = 1;
    /**
     * Only read here, as a snapshot compared after submitting to tell whether the state changed
     * hands in between.
     */
    public long sequence = 0;
    public final IndexedTask workerRunnable = new IndexedTask(this, 18);

    public SequentialExecutor(Executor executor) {
        this.delegate = Preconditions.checkNotNull(executor);
    }

    @Override
    public final void execute(Runnable runnable) {
        Preconditions.checkNotNull(runnable);
        long j;
        QueuedRunnable task;
        synchronized (this.queue) {
            int i = this.runState;
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            j = this.sequence;
            task = new QueuedRunnable(3, runnable);
            this.queue.add(task);
            this.runState = 2;
        }
        try {
            // Called outside the lock, so the delegate may run the worker, or throw, without
            // holding the queue.
            this.delegate.execute(this.workerRunnable);
        } catch (RuntimeException | Error th) {
            synchronized (this.queue) {
                int i2 = this.runState;
                boolean z = true;
                // The task is only reclaimed if the state is still 1 or 2 and the wrapper is still
                // queued; if something else already removed it, z stays false.
                if ((i2 != 1 && i2 != 2) || !this.queue.removeLastOccurrence(task)) {
                    z = false;
                }
                // Any non-rejection failure is rethrown, as is a rejection whose task was
                // reclaimed; a rejection whose task had already left the queue is swallowed.
                if (!(th instanceof RejectedExecutionException) || z) {
                    throw th;
                }
            }
            return;
        }
        // Unlocked pre-check; the locked re-check below repeats it together with the sequence test
        // before writing 3.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.sequence == j && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
