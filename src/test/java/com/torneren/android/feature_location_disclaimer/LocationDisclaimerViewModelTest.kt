package com.torneren.android.feature_location_disclaimer

import android.Manifest
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.StationResourceResolverImpl
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import com.torneren.android.feature_location_disclaimer.presentation.Event
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationDisclaimerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = AppConfig(locationDisclaimer = "We use your location.", locationDisclaimerVersion = 3)
    private val appConfigManager = object : AppConfigManager {
        override fun getAppConfig() = config
        override fun getAppConfigFlow() = MutableStateFlow(config)
        override fun initialize() = Unit
    }
    private val acceptedVersions = mutableListOf<Int>()
    private val disclaimerManager = object : ILocationDisclaimerManager {
        override val hasUserAcceptedDisclaimer get() = acceptedVersions.isNotEmpty()
        override fun onUserAcceptedLocationDisclaimer(version: Int) { acceptedVersions += version }
        override fun startMonitoring() = Unit
        override fun stopMonitoring() = Unit
    }
    private val viewModel = LocationDisclaimerViewModel(
        AndroidDispatchers, CheckLocationPermissions(app), disclaimerManager,
        GetLocationDisclaimerInfo(app, appConfigManager), FirebaseAnalyticsManager(StationResourceResolverImpl(), app)
    )

    @Test
    fun acceptingStoresTheConfigVersionThenAsksOnlyForMissingPermissions() {
        assertEquals("We use your location.", viewModel.viewState.value!!.disclaimerData.disclaimerText)
        viewModel.onEnableLocationClicked(needBgPermissionToo = false)
        assertEquals(listOf(3), acceptedVersions)
        assertEquals(Event.RequestLocationPermission(false), viewModel.events.value)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        viewModel.onEnableLocationClicked(needBgPermissionToo = false)
        assertEquals(Event.Close, viewModel.events.value)
        // Background access is still missing, so a feature that needs it asks again.
        viewModel.onEnableLocationClicked(needBgPermissionToo = true)
        assertEquals(Event.RequestLocationPermission(true), viewModel.events.value)
    }
}
