/*
 * Keeps the user's push alert subscriptions in a local store and mirrors each item's subscribed
 * state to Braze user attributes. Reads go through LocalStore, and every write path does the same
 * three steps: load the stored list, set subscribed flags on matching items, then
 * persistSubscriptions saves the list and sends it to Braze. Update methods run inside
 * synchronized(this), and getSubscriptionsList takes the same lock again. That lock is reentrant,
 * so one read-modify-write on an instance cannot interleave with another.
 * updateAndSubscribeToNewItems rebuilds the list from a fresh alert configuration and carries over
 * earlier choices.
 */
package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as hubLogTag
import timber.log.Timber

class UserPushSubscriptions(
    private val localStorage: LocalStore,
    private val brazeAnalytics: BrazeAnalytics
) : UserPushSubscriptionsManager {

    /**
     * The backing persistence, which reads and writes the whole subscription list at once.
     */
    interface LocalStore {
        fun retrievePushSubscriptions(): List<PushSubscriptionItem>
        fun savePushSubscriptions(newSubscriptionsList: List<PushSubscriptionItem>)

        var userModifiedSubscriptions: Boolean
    }
////////////////////////////////////////START: UserPushSubscriptionsManager IMPLEMENTATION /////////////////////////////////////


    override fun getSubscriptionsList(): List<PushSubscriptionItem> {
        Timber.tag(hubLogTag)
        Timber.d("push getSubscriptionsList()")
        // The lock is reentrant, so update methods that already hold it can call this without
        // blocking.
        return synchronized(this) {
            localStorage.retrievePushSubscriptions()
        }
    }

    /**
     * Called only from inside the update methods' locks, so saving and syncing Braze happen as one
     * step for the list just built.
     */
    private fun persistSubscriptions(newSubscriptionsList: List<PushSubscriptionItem>) {
        // Timber.tag applies only to the next log call on this thread, so it is set again before
        // each log.
        Timber.tag(LOG_TAG)
        Timber.v("Updating user push subscriptions.")
        localStorage.savePushSubscriptions(newSubscriptionsList)
        syncWithBraze(newSubscriptionsList)
    }

    override var userModifiedSubscriptions: Boolean
        get() = localStorage.userModifiedSubscriptions
        set(value) {
            localStorage.userModifiedSubscriptions = value
        }

    /**
     * Sends every stored item's state to Braze again without writing storage or taking the lock
     * around the sync.
     */
    override fun setPushAlertsAttributesAgain() {
        val alertsList = getSubscriptionsList()

        Timber.tag(hubLogTag)
        Timber.d("Retrieved user push subscriptions from local storage. Trying to resync with Braze.")
        syncWithBraze(alertsList)
    }

    /**
     * Items are sent in list order, so if two items share an attribute name, Braze last receives
     * the later item's state.
     */
    private fun syncWithBraze(alertsList: List<PushSubscriptionItem>) {

        // 1. Filter out subscription items with an empty Braze attribute name.
        // 2. Set each remaining Braze push subscription attribute to the item's subscribed state.
        alertsList.mapNotNull { item ->
            val subscriptionAttributeName = item.alertsStandardItem.attribute

            if (subscriptionAttributeName.isNullOrEmpty()) null
            else item to subscriptionAttributeName
        }
            .forEach { (it, alertSubscriptionAttributeName) ->
                brazeAnalytics.setUserPushSubscription(
                    alertSubscriptionAttributeName,
                    it.subscribed
                )
            }
    }


    override fun updateAlertSubscription(
        item: AlertsStandardItem,
        subscribe: Boolean
    ) {
        synchronized(this) {
            val alertsList = getSubscriptionsList()
            // If the alert is invalid or not stored, nothing is saved or sent to Braze.
            findSubscription(alertsList, item)?.let { subscriptionItem ->
                val message = "Updating subscription for ${item.name} to $subscribe"
                Timber.tag(hubLogTag)
                Timber.d(message)
                // The flag is set on the object inside alertsList, so persisting alertsList
                // carries the change.
                subscriptionItem.subscribed = subscribe
                persistSubscriptions(alertsList)
            }
        }
    }

    override fun updateAlertSubscriptions(alertsAndShouldSubscribeBools: Map<AlertsStandardItem, Boolean>) {
        synchronized(this) {
            val alertsList = getSubscriptionsList()

            for (item in alertsAndShouldSubscribeBools) {
                val alertsStandardItem = item.key
                val shouldSubscribe = item.value

                findSubscription(alertsList, alertsStandardItem)?.let { subscriptionItem ->
                    subscriptionItem.subscribed = shouldSubscribe
                }
            }
            // Unlike the single-item update, this saves and syncs even when no key matched a
            // stored item.
            persistSubscriptions(alertsList)
        }
    }

    /**
     * Builds one item per new alert in the given order, and returns it whether or not it was
     * saved.
     */
    override fun updateAndSubscribeToNewItems(
        newAlertsStandardList: List<AlertsStandardItem>,
        isPushEnabled: Boolean
    ): List<PushSubscriptionItem> {

        var itemsChanged = false
        val newAlertsSubscriptionList = mutableListOf<PushSubscriptionItem>()

        synchronized(this) {
            val alertsList = getSubscriptionsList()
            for (alertsStandardItem in newAlertsStandardList) {

                val existingItem = findSubscription(alertsList, alertsStandardItem)

                // This counts as a change when there is no stored match (null never equals the new
                // item), or when a matched stored alert differs by equality from the new one.
                itemsChanged = itemsChanged or (alertsStandardItem != existingItem?.alertsStandardItem)

                // For example, with push enabled a new autoJoin alert is subscribed and an
                // existing unsubscribed item stays false; with push disabled every item is false.
                val shouldSubscribe =
                    if (existingItem == null) alertsStandardItem.autoJoin && isPushEnabled
                    else existingItem.subscribed && isPushEnabled


                newAlertsSubscriptionList.add(
                    PushSubscriptionItem(
                        alertsStandardItem,
                        shouldSubscribe
                    )
                )
            }


            // When the new list is at least as long as the stored one, it is saved only if an item changed
            // or a stored alert is missing from the new list. A shorter new list is always saved.
            if (newAlertsStandardList.size >= alertsList.size) {
                val currentAlerts = alertsList.map { it.alertsStandardItem }

                for (alertStandardItem in currentAlerts) {
                    // A stored alert that no new alert matches counts as a change. For example,
                    // stored [A, B] and new [A, C] have the same size, but B is missing, so the
                    // list is saved.
                    val changed = newAlertsStandardList.none { AlertsStandardItem.isSameAlert(alertStandardItem, it) }
                    itemsChanged = itemsChanged or changed
                }
            } else {
                // A shorter new list means some stored alert was dropped, so it is saved without
                // checking.
                itemsChanged = true
            }

            if (itemsChanged) {
                // When no alert changed, nothing is written. Flags that differ only because of
                // isPushEnabled are returned but not persisted.
                persistSubscriptions(newAlertsSubscriptionList)
            }

        }

        return newAlertsSubscriptionList
    }


    private companion object {

        /**
         * Given a push notification item and a list of current push subscriptions, returns the matching subscription item from the list.
         * @param alertsList All the current push subscriptions.
         * @param alertsStandardItem The alert to look up.
         * @return The matching subscription item from the list or `null` if the alert is invalid or no match is found.
         */
        fun findSubscription(
            alertsList: List<PushSubscriptionItem>,
            alertsStandardItem: AlertsStandardItem
        ): PushSubscriptionItem? {

            // Invalid alerts never match; otherwise the first stored item that isSameAlert matches
            // is returned.
            return if (!alertsStandardItem.isValidAlert) {
                null
            } else {
                for (item in alertsList) {
                    if (AlertsStandardItem.isSameAlert(alertsStandardItem, item.alertsStandardItem)) {
                      return  item
                    }
                }
                null
            }
        }

    }
////////////////////////////////////////END: UserPushSubscriptionsManager IMPLEMENTATION /////////////////////////////////////
}
