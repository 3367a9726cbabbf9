/*
 * Wraps the event raised when streaming to Chromecast starts, carrying an optional media URL.
 */
package com.torneren.android.app.chromecast

class ChromecastEvent {
    data class OnStartedStreamingToChromecastEvent(val mediaUrl: String?)
}
