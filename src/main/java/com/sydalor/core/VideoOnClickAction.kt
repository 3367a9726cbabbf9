package com.sydalor.core

import kotlinx.serialization.Serializable

/**
 * Actions that can be performed when video content is clicked
 */
@Serializable
enum class VideoOnClickAction {
    /** Unmute the video when clicked */
    UNMUTE,
    /** Unmute the video and restart playback when clicked */
    UNMUTE_RESTART
}
