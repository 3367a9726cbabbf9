/*
 * Pairs an alert item with a mutable subscribed flag.
 */
package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem

data class PushSubscriptionItem(
    val alertsStandardItem: AlertsStandardItem,
    var subscribed: Boolean
)
