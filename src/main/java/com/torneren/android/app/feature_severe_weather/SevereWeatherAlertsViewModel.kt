package com.torneren.android.app.feature_severe_weather

import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel

/** The severe-weather screen asks for the location the way the location disclaimer does. */
class SevereWeatherAlertsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    checkLocationPermissions: CheckLocationPermissions,
    locationDisclaimerManager: ILocationDisclaimerManager,
    getLocationDisclaimerInfo: GetLocationDisclaimerInfo,
    firebaseAnalyticsManager: FirebaseAnalyticsManager,
) : LocationDisclaimerViewModel(
    dispatchers, checkLocationPermissions, locationDisclaimerManager, getLocationDisclaimerInfo, firebaseAnalyticsManager
)
