package com.velledex.parselyandroid

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Calculate the time that a RealTimeTracker should wait before
 * sending a HeartBeat API event. This is a backoff algorithm by
 * default but could be overwritten to set a fixed interval or use
 * a completely different algorithm as needed.
 *
 * Constructor:
 * @param clock Provider for the current time.
 */
public open class HeartbeatIntervalCalculator(
    private val clock: Clock
) {

    /**
     * Compute the interval to use for the next heartbeat.
     *
     * @param startTime TimeInterval at which playing started.
     *
     * @return A Long to indicate the interval (in milliseconds)
     * to pass to the realtime API.
     */
    public open fun calculate(startTime: Duration): Long {
        // Interval grows with elapsed play time: at 0s elapsed it is (0+35s)*0.3 = 10.5s, and at
        // 100s it is 40.5s.
        val diff = ((clock.now - startTime) + OFFSET_MATCHING_BASE_INTERVAL) * BACKOFF_PROPORTION
        // Capped at 900,000 ms once elapsed time reaches 2965s.
        return minOf(MAX_TIME_BETWEEN_HEARTBEATS, diff).inWholeMilliseconds
    }

    public companion object {
        public const val BACKOFF_PROPORTION: Double = 0.3
        public val OFFSET_MATCHING_BASE_INTERVAL: Duration = 35.seconds
        public val MAX_TIME_BETWEEN_HEARTBEATS: Duration = 15.minutes
    }
}
