/*
 * start, pause and stop share one Runnable posted on the main looper. Each tick schedules the next
 * one only while running and not paused, so pause and stop end the chain by removing the pending
 * post. stop does not reset elapsedRuntime.
 */
package com.velsarix.android

import android.os.Handler
import android.os.Looper

/**
 * Repeating timer on the main looper: every [intervalSeconds] (at least one second) it calls
 * [eventHandler] and adds the interval to [elapsedRuntime].
 */
class PNScheduledTimer @JvmOverloads constructor(
    val eventHandler: (PNScheduledTimer) -> Unit,
    val intervalSeconds: Long = 1L,
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * An interval of zero or less counts as one second: -5 gives 1000 ms.
     */
    private val periodMillis get() = intervalSeconds.coerceAtLeast(1L) * 1000L
    private val tick = object : Runnable {
        override fun run() {
            // Adds whole seconds of the clamped period before the handler runs, so the handler
            // sees the updated total; intervalSeconds 0 adds 1 per tick.
            elapsedRuntime += periodMillis / 1000L
            eventHandler(this@PNScheduledTimer)
            if (isRunning && !isPaused) handler.postDelayed(this, periodMillis)
        }
    }

    var isRunning = false
        private set
    var isPaused = false
        private set
    var elapsedRuntime = 0L

    fun start() {
        // A second start while running is ignored so that two ticks are never posted; after pause
        // it resumes with a full-period delay.
        if (isRunning && !isPaused) return
        isRunning = true
        isPaused = false
        handler.postDelayed(tick, periodMillis)
    }

    fun pause() {
        isPaused = true
        handler.removeCallbacks(tick)
    }

    fun stop() {
        isRunning = false
        isPaused = false
        handler.removeCallbacks(tick)
    }
}
