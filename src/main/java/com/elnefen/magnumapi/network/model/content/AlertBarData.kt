package com.elnefen.magnumapi.network.model.content

import java.io.Serializable

/**
 * Alerts of the app bar; [reload] is the refresh interval in seconds.
 */
data class AlertBarData(
    val alerts: List<NewsAlert>,
    val reload: Int
) : Serializable
