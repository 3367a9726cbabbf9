package com.velsarix.android.models

import android.content.Context
import androidx.core.app.NotificationCompat

/** The app's renderer of one kind of live activity, named by the push's handler_name. */
interface PNLiveActivityHandler {
    val channelId: String

    fun onUpdate(context: Context, state: ContentState): PNLiveActivityUpdateResult

    fun onDismiss(context: Context, state: ContentState)
}

/** The notification to post; End also ends the activity. */
sealed class PNLiveActivityUpdateResult {
    abstract val value: NotificationCompat.Builder?

    class Ok(override val value: NotificationCompat.Builder?) : PNLiveActivityUpdateResult()

    class End(override val value: NotificationCompat.Builder?) : PNLiveActivityUpdateResult()
}
