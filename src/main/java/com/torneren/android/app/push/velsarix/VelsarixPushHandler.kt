/*
 * Takes a Firebase RemoteMessage and reports a Boolean outcome.
 */
package com.torneren.android.app.push.velsarix

import com.google.firebase.messaging.RemoteMessage

interface VelsarixPushHandler {
    fun process(remoteMessage: RemoteMessage): Boolean
}
