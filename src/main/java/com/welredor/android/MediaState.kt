/*
 * Tracks one media playback as an immutable state machine with stopped, paused and resumed states,
 * along with the furthest position reached. Each transition method returns a new state rather than
 * changing the current one, and most transitions into or out of a running state report that
 * furthest position to the supplied callback. A resumed state stores only a clock timestamp and
 * the position at that moment, so later calls work out the live position from currentTime, which
 * needs the same clock on every call. Stopped is terminal, since every method returns it
 * unchanged.
 */
package com.welredor.android

sealed class MediaState {

    /**
     * Pauses playback, updating on the way if a new maxPositionMs is found.
     *
     * @return the new playback state for further operations after pause
     */
    fun pause(
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState = when (this) {
        is Running.Paused -> this
        is Stopped -> this
        is Running.Resumed -> {
            val timeElapsedSinceResumed = currentTime - resumedTimestamp
            // For example, resuming at position 5000 at time 100000 and pausing at 103000 gives a
            // position of 8000.
            val positionMs = resumedPosition + timeElapsedSinceResumed
            val maxPositionMs = maxOf(positionMs, maxPositionMs)
            val newState = Running.Paused(maxPositionMs, positionMs)
            updatePercentageViewed(newState.maxPositionMs)
            newState
        }
    }

    /**
     * Starts playback, updating on the way if a new maxPositionMs is found.
     *
     * @return the new playback state for further operations after resume
     */
    fun resume(
        position: Long?,
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState {

        // negative positions are clamped to 0
        val positionMs = position?.coerceAtLeast(0L)

        return when (this) {
            is Running.Paused -> {
                val resumedPositionMs = positionMs ?: pausedPosition
                // The maximum only takes the seek target into account, because pausedPosition
                // already went into it at pause. For example, with a pause at 8000 and a maximum
                // of 10000, resume(12000) gives a maximum of 12000, while resume(null) restarts at
                // 8000 and keeps 10000.
                val maxPositionMs = maxOf(positionMs ?: 0L, maxPositionMs)

                val newState = Running.Resumed(
                    resumedTimestamp = currentTime,
                    resumedPosition = resumedPositionMs,
                    maxPositionMs = maxPositionMs
                )

                updatePercentageViewed(newState.maxPositionMs)
                newState
            }
            is Stopped -> this
            is Running.Resumed -> {
                val timeElapsedSinceResumed = currentTime - resumedTimestamp
                val currentPositionMs = resumedPosition + timeElapsedSinceResumed
                val resumedPositionMs = positionMs ?: currentPositionMs
                // Playback since the last resume is counted before the seek, so seeking backwards
                // keeps the furthest point already played.
                val maxPositionMs = maxOf(currentPositionMs, this.maxPositionMs)
                val updateMaxPositionMs = maxOf(positionMs ?: 0L, maxPositionMs)

                val newState = Running.Resumed(
                    resumedTimestamp = currentTime,
                    resumedPosition = resumedPositionMs,
                    maxPositionMs = updateMaxPositionMs
                )

                updatePercentageViewed(newState.maxPositionMs)
                newState
            }
        }
    }

    /**
     * Stops playback, updating on the way if a new maxPositionMs is found.
     */
    fun stop(
        currentTime: Long,
        updatePercentageViewed: (Long) -> Unit
    ): MediaState = when (this) {
        is Stopped -> this
        is Running.Paused -> Stopped
        is Running.Resumed -> {
            val timeElapsedSinceResumed = currentTime - resumedTimestamp
            val positionMs = resumedPosition + timeElapsedSinceResumed
            // Stopped holds no position, so this is the final report; stopping from Paused reports
            // nothing.
            updatePercentageViewed(maxOf(positionMs, maxPositionMs))
            Stopped
        }
    }

    /**
     * A single shared instance, because a stopped state carries no data.
     */
    object Stopped : MediaState()

    /**
     * Only running states carry maxPositionMs, and each transition that keeps running takes it
     * with maxOf, so it does not go down.
     */
    sealed class Running(
        open val maxPositionMs: Long
    ) : MediaState() {
        data class Paused(
            override val maxPositionMs: Long,
            val pausedPosition: Long
        ) : Running(maxPositionMs)

        data class Resumed(
            val resumedTimestamp: Long,
            val resumedPosition: Long,
            override val maxPositionMs: Long
        ) : Running(maxPositionMs)
    }
}
