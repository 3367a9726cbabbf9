/*
 * Serializable tracking setup: properties keyed by string, plus required event and progress types.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
data class VideoTracking(
    val map: Map<String, VideoTrackingProperties>,
    val events: VideoTrackingEventType,
    val progress: VideoTrackingProgressType,
)
