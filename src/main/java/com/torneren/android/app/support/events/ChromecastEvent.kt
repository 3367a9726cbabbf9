/*
 * Holds the event for when streaming to Chromecast starts; mediaUrl may be null.
 */
package com.torneren.android.app.support.events

class ChromecastEvent {

    data class OnStartedStreamingToChromecastEvent(val mediaUrl: String?) {
        override fun toString(): String {
            return "OnStartedStreamingToChromecastEvent(mediaUrl=$mediaUrl)"
        }
    }

}
