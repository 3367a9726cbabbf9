package net.sydalor.android.watchdog

import java.util.concurrent.TimeUnit
import okio.AsyncTimeout

object TimeoutQueue {

    @JvmStatic
    fun schedule(queue: TimeoutQueue, timeout: AsyncTimeout) {
        // Create the idle sentinel and start the watchdog thread on first use.
        if (AsyncTimeout.Companion.idleSentinel == null) {
            AsyncTimeout.Companion.idleSentinel = AsyncTimeout()
            val watchdog = WatchdogThread("Okio Watchdog")
            // Daemon, so the watchdog alone never keeps the process alive.
            watchdog.isDaemon = true
            watchdog.start()
        }

        timeout.setTimeoutAt()
        AsyncTimeout.Companion.queue.add(timeout)

        // Wake the watchdog thread if this timeout is first in the queue.
        if (timeout.index == 1) {
            // Without this signal the watchdog keeps sleeping past the new, earlier deadline.
            AsyncTimeout.Companion.condition.signal()
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    fun awaitNextTimeout(): AsyncTimeout? {
        // Get the next eligible node.
        val timedOut: AsyncTimeout =
            AsyncTimeout.Companion.queue.first() ?: run {
                // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
                val startNanos: Long = System.nanoTime()
                AsyncTimeout.Companion.condition.await(AsyncTimeout.Companion.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Both checks are needed because await can return early on a signal or spuriously,
                // not only when the idle timeout ends.
                return if (AsyncTimeout.Companion.queue.first() == null
                    && System.nanoTime() - startNanos >= AsyncTimeout.Companion.IDLE_TIMEOUT_NANOS
                ) {
                    AsyncTimeout.Companion.idleSentinel // The queue is still empty. Return the sentinel.
                } else {
                    null // Try again.
                }
            }

        val waitNanos: Long = timedOut.remainingNanos(System.nanoTime())
        // The head of the queue hasn't timed out yet. Await that.
        if (waitNanos > 0) {
            AsyncTimeout.Companion.condition.await(waitNanos, TimeUnit.NANOSECONDS)
            // Returns null, not the head, because the queue may have changed while waiting, so the
            // caller must look again.
            return null
        }

        // The head of the queue has timed out. Remove it.
        AsyncTimeout.Companion.queue.remove(timedOut)
        timedOut.state = 2
        return timedOut
    }
}
