/*
 * Turns on severe weather alerts with the background worker, which enqueues unique periodic work
 * tagged with HTVBackgroundLocationWorker's class name, then runs one worker pass by hand. The
 * pass needs the location disclaimer accepted at the app config's current version, fine location
 * granted, a GPS fix on the LocationManager shadow and an address from ShadowDeviceGeocoder.
 * ShadowFusedLocationClient hands that fix to the fused location client. A successful run writes
 * the fix's geohash, its postal code as the current zip and a one-element list of alert zips to
 * the Braze user's attributes, which are cleared at the start.
 */
package com.torneren.android.app.utils

import com.torneren.android.directWorkerParameters
import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import com.braze.Braze
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** Follow-me alerts schedule the background location worker; a run sends the device's location and its zip to Braze. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationClient::class, ShadowDeviceGeocoder::class])
class HTVBackgroundLocationWorkerTest : KoinComponent {
    @Test
    fun followMeSchedulesTheWorkerWhoseRunSendsTheLocationOn() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val user = Braze.getInstance(app).currentUser!!.apply { customAttributes.clear() }
        get<WeatherAlertsEnabler>().toggleSevereWeatherAlerts(true, startBackgroundWorker = true)
        // getWorkInfosForUniqueWork returns a future; get() blocks until WorkManager answers with
        // the work under that unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HTVBackgroundLocationService_periodic").get()
        // flatMap over all matching work means a second enqueue under the same name would add a
        // second tag and fail the check.
        assertEquals(listOf(HTVBackgroundLocationWorker::class.java.name), work.flatMap { it.tags })

        get<ILocationDisclaimerManager>().onUserAcceptedLocationDisclaimer(get<AppConfigManager>().appConfig!!.locationDisclaimerVersion)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.29; longitude = -76.61; time = System.currentTimeMillis() })
        // Every Geocoder lookup during the run returns this address, whatever coordinates it is
        // given.
        ShadowDeviceGeocoder.place = Address(Locale.US).apply { postalCode = "21201"; locality = "Baltimore"; adminArea = "Maryland" }
        val params = directWorkerParameters()

        // doWork runs on the test thread inside runBlocking rather than through WorkManager, so
        // its Result can be compared directly.
        assertEquals(ListenableWorker.Result.success(), HTVBackgroundLocationWorker(app, params).doWork())
        // The expected five-character geohash is the one for 39.29, -76.61.
        assertEquals("dqcx8", user.customAttributes["geohash"])
        assertEquals("21201", user.customAttributes["current_zip"])
        assertEquals(listOf("21201"), user.customAttributes["alerts_weather_zips"])
    }
}
