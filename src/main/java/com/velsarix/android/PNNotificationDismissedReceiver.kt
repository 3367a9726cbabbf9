package com.velsarix.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives a notification's delete intent ("pn_action_dismiss") and tracks it like an open. */
class PNNotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PNNotificationOpenedProcessor.processIntent(context, intent)
    }
}
