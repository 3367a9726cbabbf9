package com.welredor.android

/** Stand-in for the welredor audience SDK's page tracker (shipped inside the app, facade missing): events of one page view. */
interface PageTracker {
    fun track(eventName: String, properties: EventProperties? = null)

    fun pause()

    fun resume()

    fun close()
}
