/*
 * A ThreadPoolExecutor that works in try-with-resources. close shuts the pool down and blocks
 * until queued and running tasks finish. Construction passes straight to the superclass.
 */
package net.sydalor.android.analytics2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AwaitingThreadPoolExecutor extends ThreadPoolExecutor implements AutoCloseable {
    /**
     * Waits for all previously submitted Runnables or Callables to complete, or propagates related interrupt.
     */
	@Override
    public final void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean terminated = this.isTerminated();
            if (!terminated) {
                this.shutdown();
                boolean interrupted = false;
                // Waits in one-day slices; a timeout simply loops again until termination is
                // reached.
                while (!terminated) {
                    try {
                        terminated = this.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // On the first interrupt only, shutdownNow interrupts running tasks and
                        // drops queued ones, but waiting still continues until the pool
                        // terminates.
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The caught exception cleared the interrupt flag, so it is restored here for
                // callers to see.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
    
    public AwaitingThreadPoolExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit, final BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
