/*
 * A contract for reading and changing push alert subscriptions. updateAndSubscribeToNewItems takes
 * a new alert list and the push-enabled state and returns subscription items.
 */
package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem

interface UserPushSubscriptionsManager {
    var userModifiedSubscriptions: Boolean
    fun getSubscriptionsList(): List<PushSubscriptionItem>
    fun setPushAlertsAttributesAgain()
    fun updateAlertSubscription(item: AlertsStandardItem, subscribe: Boolean)
    fun updateAlertSubscriptions(alertsAndShouldSubscribeBools: Map<AlertsStandardItem, Boolean>)
    fun updateAndSubscribeToNewItems(newAlertsStandardList: List<AlertsStandardItem>, isPushEnabled: Boolean): List<PushSubscriptionItem>
}
