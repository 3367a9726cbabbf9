package com.torneren.android.feature_search_location.ui

import com.torneren.android.layOutAtPhoneSize
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.utils.ShadowDeviceGeocoder
import com.torneren.android.app.utils.ShadowFusedLocationClient
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.feature_search_location.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

/** Change location: a query that matches nothing says so, a found zip is a row whose tap makes it the feed's zip; "Use my location" takes the device's zip. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = GlobalContext.get().get<AppConfigManager>()

    @Before fun server() = useApiDomain("http://localhost:${StandInServer.start(0)}")

    @After fun stop() = StandInServer.stop()

    private fun await(done: () -> Boolean) = assertTrue(awaitMain(done = done))

    @Test
    fun aFoundZipIsARowWhoseTapMakesItTheActiveZip() {
        // The app config, with the search address, comes from the stand-in on a tick of its refresh (as in the foreground).
        (config as AppConfigManagerImpl).updateFromServer(1)
        await { config.appConfig?.zippyUrl?.startsWith(StandInServer.baseUrl()) == true }
        val screen = Robolectric.buildActivity(SearchLocationActivity::class.java).setup().get()
        // A query that matches no place shows the "No location found." message.
        screen.findViewById<SearchView>(R.id.searchView).setQuery("zzz", false)
        await { screen.findViewById<View>(R.id.noLocationFoundMessageTV).visibility == View.VISIBLE }
        screen.findViewById<SearchView>(R.id.searchView).setQuery("21401", false)
        val list = screen.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        await { list.adapter?.itemCount == 1 }
        val root = screen.window.decorView
        layOutAtPhoneSize(root)
        list.getChildAt(0).performClick()
        assertEquals("21401", GlobalContext.get().get<IActiveZipTracker>().activeZip)
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowFusedLocationClient::class, ShadowDeviceGeocoder::class])
    fun useMyLocationTakesTheZipOfTheDevicesFix() {
        ShadowDeviceGeocoder.place = Address(Locale.US).apply { postalCode = "21401"; locality = "Annapolis"; adminArea = "Maryland" }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 38.98; longitude = -76.49; time = System.currentTimeMillis() })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        await { config.appConfig != null }
        // The app's location helper hears the disclaimer agreed to and asks for location updates.
        GlobalContext.get().get<ILocationDisclaimerManager>().onUserAcceptedLocationDisclaimer(config.appConfig!!.locationDisclaimerVersion)
        await { GlobalContext.get().get<FusedLocationApiHelper>().getCurrentLocation() != null }
        // With a fix the screen offers the current location in place of the "Use my location" button; both take the zip.
        val screen = Robolectric.buildActivity(SearchLocationActivity::class.java).setup().get()
        await { screen.findViewById<View>(R.id.currentLocationLayout).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.currentLocationLayout).performClick()
        await { screen.isFinishing }
        assertEquals("21401", GlobalContext.get().get<IActiveZipTracker>().activeZip)
    }
}
