/*
 * Builds the list of alert subscriptions shown on the push customization screen and handles its
 * switch toggles. refreshAlerts reads alert items from the app config and passes them, along with
 * the general channel's push state, to the subscriptions manager. It keeps only "weather" items
 * followed by "standard" items, then publishes Empty or ShowingAlerts. Toggles change a
 * subscription only when push is enabled for the general channel; otherwise they post a permission
 * request. Both paths then refresh, so the switches match stored state.
 */
package com.torneren.android.app.feature_settings.presentation.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider
import com.torneren.android.app.push.UserPushSubscriptionsManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent

class PushCustomizationsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val appConfigManager: AppConfigManager,
    private val userPushSubscriptionsManager: UserPushSubscriptionsManager,
    private val notificationSettingsProvider: NotificationSettingsProvider
) : HTVViewModel(dispatchers) {

    /**
     * Starts as Loading, and stays so until refreshAlerts is first called.
     */
    private val mutableViewState = MutableLiveData<PushCustomizationsViewState>(PushCustomizationsViewState.Loading)
    val viewState: LiveData<PushCustomizationsViewState> = mutableViewState

    val events = SingleLiveEvent<PushCustomizationsScreenEvent>()

    fun onAlertSwitchToggled(item: AlertsStandardItem, checked: Boolean) {
        val pushEnabled = notificationSettingsProvider.isPushEnabled("new_notif_chan_general")

        // The user-modified flag is set before the single item is updated, and only when push is
        // enabled.
        if (pushEnabled) {
            userPushSubscriptionsManager.userModifiedSubscriptions = true
            userPushSubscriptionsManager.updateAlertSubscription(item, checked)
            refreshAlerts()
        } else {
            events.postValue(PushCustomizationsScreenEvent.RequestNotificationPermission)
            // Refreshing even though nothing was stored resets the toggled switch to its saved
            // value.
            refreshAlerts()
        }
    }

    fun onWeatherRowClicked() {
        events.postValue(PushCustomizationsScreenEvent.OpenSevereWeatherAlerts)
    }

    fun refreshAlerts() {
        // Null entries are dropped; a missing config or list yields null, which isNullOrEmpty
        // treats like an empty list.
        val alerts = appConfigManager.appConfig?.alertsStandard?.filterNotNull()
        if (alerts.isNullOrEmpty()) {
            mutableViewState.value = PushCustomizationsViewState.Empty
            return
        }

        val pushEnabled = notificationSettingsProvider.isPushEnabled("new_notif_chan_general")

        val updatedItems = userPushSubscriptionsManager.updateAndSubscribeToNewItems(
            alerts,
            pushEnabled
        )

        // Items of any other type are left out; for example, types [standard, weather, other] are
        // shown as [weather, standard].
        val weatherItems = updatedItems
            .filter { it.alertsStandardItem.type == "weather" }
        val etcItems = updatedItems
            .filter { it.alertsStandardItem.type == "standard" }

        val combined = weatherItems + etcItems

        // Reached when alerts exist but none of them has type weather or standard.
        if (combined.isEmpty()) {
            mutableViewState.value = PushCustomizationsViewState.Empty
        } else {
            val viewItems = combined.map { updatedItem ->
                PushCustomizationAlertItem(updatedItem.alertsStandardItem, updatedItem.subscribed)
            }
            mutableViewState.value = PushCustomizationsViewState.ShowingAlerts(viewItems)
        }
    }
}
