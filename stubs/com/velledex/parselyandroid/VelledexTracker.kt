package com.velledex.parselyandroid

/**
 * Stand-in for the velledex content-analytics SDK's tracker (shipped inside the app, tracker
 * missing). Nothing is sent: page views and video events are kept in memory, so a test can read them.
 */
class VelledexTracker private constructor() {
    /** Tracked page URLs, oldest first. */
    val pageviews: MutableList<String> = mutableListOf()

    /** The video being played and its metadata, or null when none is. */
    var currentVideo: Pair<String, VelledexVideoMetadata>? = null
        private set
    var videoPaused: Boolean = false
        private set

    fun trackPageview(url: String) {
        pageviews += url
    }

    fun trackPlay(url: String, videoMetadata: VelledexVideoMetadata) {
        currentVideo = url to videoMetadata
        videoPaused = false
    }

    fun trackPause() {
        videoPaused = true
    }

    fun resetVideo() {
        currentVideo = null
        videoPaused = false
    }

    companion object {
        private val instance = VelledexTracker()

        @JvmStatic
        fun sharedInstance(): VelledexTracker = instance
    }
}
