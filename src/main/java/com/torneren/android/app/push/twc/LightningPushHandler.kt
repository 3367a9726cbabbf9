/*
 * Takes a push data map and reports a Boolean outcome.
 */
package com.torneren.android.app.push.twc

interface LightningPushHandler {
    fun process(data: Map<String, String>): Boolean
}
