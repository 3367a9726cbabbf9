package com.quadator.connatixplayersdk.external.models

/**
 * The player's integer code, passed to and read from the page as it is.
 */
@JvmInline
value class VideoQuality(val value: Int) {
    companion object {
        fun fromInt(value: Int): VideoQuality = VideoQuality(value)
    }
}
