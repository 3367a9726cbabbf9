/*
 * Optional content and preroll event sets; either decodes to null when absent.
 */
package com.sydalor.core

import kotlinx.serialization.Serializable

@Serializable
data class VideoTrackingEventType(
    val content: VideoTrackingEvents? = null,
    val preroll: VideoTrackingEvents? = null,
)
