/*
 * Backs the disclaimer activity and its fragment. The state is loaded once, at construction, from
 * the app config or the bundled text. Each button press becomes one Event that the activity
 * consumes, and both choices are reported to Firebase analytics.
 */
package com.torneren.android.feature_location_disclaimer.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo

/**
 * Accepting the disclaimer stores its version, then asks for the location permissions that are
 * still missing; declining closes the screen.
 */
open class LocationDisclaimerViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val checkLocationPermissions: CheckLocationPermissions,
    private val locationDisclaimerManager: ILocationDisclaimerManager,
    private val getLocationDisclaimerInfo: GetLocationDisclaimerInfo,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
) : HTVViewModel(dispatchers) {

    /**
     * Set at construction and never cleared, which is what lets onEnableLocationClicked read it
     * with !!.
     */
    private val viewStateData = MutableLiveData(ViewState(getLocationDisclaimerInfo.execute()))
    val viewState: LiveData<ViewState> = viewStateData
    val events = SingleLiveEvent<Event>()

    fun onEnableLocationClicked(needBgPermissionToo: Boolean) {
        // The version is stored before any permission prompt, so declining the system dialog later
        // still counts the disclaimer as accepted. When there is no config, the stored version is
        // -1.
        locationDisclaimerManager.onUserAcceptedLocationDisclaimer(viewStateData.value!!.disclaimerData.disclaimerVersion)
        firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserEnabledLocationServicesOnboarding())
        // When the permissions are already held there is nothing to ask, so the screen just
        // closes. For example, needBgPermissionToo false with foreground location granted closes
        // the screen.
        events.value = if (checkLocationPermissions.execute(needBgPermissionToo)) Event.Close
        else Event.RequestLocationPermission(needBgPermissionToo)
    }

    fun onCloseClicked() {
        firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserBypassedLocationServicesOnboarding())
        events.value = Event.Close
    }
}
