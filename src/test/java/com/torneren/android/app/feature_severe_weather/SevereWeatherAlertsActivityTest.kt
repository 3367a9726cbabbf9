package com.torneren.android.app.feature_severe_weather

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.torneren.android.app.application.SevereWeatherStore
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
import org.robolectric.shadows.ShadowDialog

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
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is PushRevokedDialog)
        assertFalse(followMe.isChecked)

        notifications.setNotificationsEnabled(true)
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
        activity.binding.zipBox2.setText("2120")
        activity.binding.saveBt.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertFalse(activity.isFinishing)

        activity.binding.zipBox2.setText("")
        activity.binding.zipBox3.setText("10001")
        activity.binding.saveBt.performClick()
        assertEquals(listOf("21201", "10001"), get<SevereWeatherStore>().severeWeatherZips!!.toList())
        assertTrue(activity.isFinishing)
    }
}
