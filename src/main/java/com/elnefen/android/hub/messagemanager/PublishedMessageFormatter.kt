/*
 * Builds a publishable string from a JSON payload; epoch defaults to the current time in
 * milliseconds.
 */
package com.elnefen.android.hub.messagemanager

interface PublishedMessageFormatter {
    fun getPublishedMessageFormat(msgJson: String, apiKey: String, topic: String, powd: Int, epoch: Long = System.currentTimeMillis()) : String
}
