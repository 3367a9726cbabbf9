package com.torneren.android.app.feature_severe_weather

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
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
        // LocationDisclaimerManager is not in the build yet (ConfigFlowCollector missing): none accepted.
        val disclaimer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILocationDisclaimerManager::class.java)) { _, m, _ -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null }
        loadKoinModules(module { single { disclaimer as ILocationDisclaimerManager } })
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
}
