package com.velsarix.android.models

import kotlinx.serialization.Serializable

/** The "pn_notification" block of a push: the text the notification shows. */
@Serializable
internal data class NotificationInternals(val title: String? = null, val body: String? = null)
