package com.torneren.android.app.videoplayer.progresstracking

/** Fires onTriggered once per video when its condition is met (see ExoVideoProgressTracker). */
sealed class VideoProgressTrigger(val onTriggered: () -> Unit) {
    var wasTriggered: Boolean = false
}

/** Met once the played share of the video reaches percentage (0.25f = a quarter). */
class PercentageTrigger(val percentage: Float, onTriggered: () -> Unit) : VideoProgressTrigger(onTriggered) {
    override fun toString() = "PercentageTrigger($percentage)"
}

/** Met once at most timeLeftInMs of the video remain. */
class RemainingTimeTrigger(val timeLeftInMs: Long, onTriggered: () -> Unit) : VideoProgressTrigger(onTriggered) {
    override fun toString() = "RemainingTimeTrigger($timeLeftInMs)"
}
