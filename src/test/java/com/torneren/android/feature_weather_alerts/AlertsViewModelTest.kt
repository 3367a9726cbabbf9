package com.torneren.android.feature_weather_alerts

import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.awaitValue
import com.torneren.android.useApiDomain
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AlertsViewModelTest {
    private val koin = useApiDomain("http://localhost:${StandInServer.start(0)}").let { GlobalContext.get() }
    private val zipTracker = koin.get<IActiveZipTracker>()
    private val viewModel = koin.get<AlertsViewModel>()

    @After
    fun stop() = StandInServer.stop()

    /**
     * Calls refreshAlerts and returns the first state that is neither null nor Loading, so each
     * assertion reads the outcome for the zip set just before it.
     */
    private fun refresh() = viewModel.refreshAlerts().let {
        viewModel.viewState.awaitValue { it != null && it != AlertsViewModel.ViewState.Loading }
    }

    @Test
    fun alertsForTheActiveZipAndTheErrorState() {
        zipTracker.userManuallyInputtedZip = "21401"
        // The cast fails the test if the settled state is anything other than ShowingAlerts.
        val location = (refresh() as AlertsViewModel.ViewState.ShowingAlerts).location
        assertEquals("Annapolis, MD", location.locationName)
        assertEquals(2, location.alerts.size)

        // A location without alerts shows the no-alerts state, not an empty list of alerts.
        zipTracker.userManuallyInputtedZip = "21204"
        assertEquals(AlertsViewModel.ViewState.NoAlerts, refresh())

        zipTracker.userManuallyInputtedZip = "99999"
        assertEquals(AlertsViewModel.ViewState.Error, refresh())
    }
}
