package com.torneren.android.app.feature_severe_weather

import android.Manifest
import android.app.Instrumentation
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.braze.Braze
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.ShadowFusedLocationClient
import com.torneren.android.awaitMain
import com.torneren.android.useApiDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SevereWeatherAlertsActivityTest : KoinComponent {
    @Test
    fun followMeAlertsNeedPushThenAreKeptOnceLocationIsAllowed() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val activity = Robolectric.buildActivity(SevereWeatherAlertsActivity::class.java).setup().get()
        val followMe = activity.binding.followMeSwitch

        notifications.setNotificationsEnabled(false)
        followMe.performClick()
        // Runs the work that the click posted, so the dialog and the switch state can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is PushRevokedDialog)
        assertFalse(followMe.isChecked)

        notifications.setNotificationsEnabled(true)
        // With notifications on and location granted, the click sticks and reaches the store.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        followMe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(followMe.isChecked)
        assertTrue(get<SevereWeatherStore>().isFollowMeEnabled)
    }

    @Test
    fun saveKeepsTheValidZipsOnlyWhenAllBoxesHoldZips() {
        val activity = Robolectric.buildActivity(SevereWeatherAlertsActivity::class.java).setup().get()
        activity.binding.zipBox1.setText("21201")
        // One four-digit entry is enough to make the save fail: an alert dialog shows and the
        // activity stays open.
        activity.binding.zipBox2.setText("2120")
        activity.binding.saveBt.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertFalse(activity.isFinishing)

        // An empty box is skipped rather than rejected, and the saved list keeps the filled boxes
        // in box order.
        activity.binding.zipBox2.setText("")
        activity.binding.zipBox3.setText("10001")
        activity.binding.saveBt.performClick()
        assertEquals(listOf("21201", "10001"), get<SevereWeatherStore>().severeWeatherZips!!.toList())
        assertTrue(activity.isFinishing)
    }

    /** With a push token and a location in place, storm alerts turned on from the screen are registered at the device's location; the app's start registers them again. */
    @Test
    @Config(shadows = [ShadowFusedLocationClient::class])
    fun stormAlertsTurnedOnAreRegisteredAtTheDevicesLocationAndAgainAtStart() {
        val app = RuntimeEnvironment.getApplication()
        useApiDomain("http://localhost:${StandInServer.start(0)}")
        try {
            val braze = Braze.getInstance(app).apply { registeredPushToken = "push-token-1" }
            // What the stand-in holds as the app registered it: alert type -> the location sent with it.
            fun registered() = StandInServer.pushRegistrations(braze.deviceId).mapValues { (_, loc) -> loc["lat"].asDouble to loc["lng"].asDouble }
            fun moveTo(lat: Double, lng: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            moveTo(39.2946, -76.6252)
            // Each call builds a new activity, so the switch shows the state stored at that
            // moment.
            fun stormSwitch() = Robolectric.buildActivity(SevereWeatherAlertsActivity::class.java).setup().get().binding.stormapproachingSwitch

            val storm = stormSwitch()
            storm.performClick()
            assertTrue(awaitMain { storm.isChecked })
            // Exactly one alert type is registered, at the first simulated location.
            assertEquals(mapOf("8" to (39.2946 to -76.6252)), registered())

            // A restart (a new Application on the same storage): the store still has storm alerts on, and the device is now in Annapolis.
            moveTo(38.9897, -76.5446)
            // Terminating the app and creating a new Application of the same class on the same
            // base context reruns the start-up path against the stored settings.
            app.onTerminate()
            Instrumentation.newApplication(app.javaClass, app.baseContext).onCreate()
            // The restart registers again at the new location and replaces the earlier entry for
            // the same type.
            assertTrue(awaitMain { registered() == mapOf("8" to (38.9897 to -76.5446)) })

            val stormAfterRestart = stormSwitch()
            assertTrue(stormAfterRestart.isChecked)
            stormAfterRestart.performClick()
            assertTrue(awaitMain { !get<SevereWeatherStore>().isStormApproachingEnabled })
            assertEquals(emptyMap<String, Pair<Double, Double>>(), registered())
        } finally {
            // The server stops even when an assert above fails.
            StandInServer.stop()
        }
    }
}
