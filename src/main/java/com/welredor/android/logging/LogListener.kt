package com.welredor.android.logging

/**
 * Describes an object that can listen to logs.
 */
interface LogListener {

    /**
     * Called when a log is added to the [Logger].
     *
     * @param tag the tag associated to the log
     * @param message the log content
     */
    fun onLog(tag: String, message: String)
}
