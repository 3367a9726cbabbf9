package com.torneren.android.app.ads_analytics

import com.velledex.parselyandroid.VelledexTracker
import com.velledex.parselyandroid.VelledexVideoMetadata

/** Page views and video plays reported to the velledex content analytics. */
object VelledexWrapper {
    private val tracker: VelledexTracker get() = VelledexTracker.sharedInstance()

    /** A blank URL is not tracked. */
    fun trackUrl(url: String) {
        if (url.isNotBlank()) tracker.trackPageview(url)
    }

    fun trackVideoPlay(url: String, metadata: VelledexVideoMetadata) {
        tracker.trackPlay(url, metadata)
    }

    fun trackVideoPause() {
        tracker.trackPause()
    }

    fun resetVideo() {
        tracker.resetVideo()
    }
}
