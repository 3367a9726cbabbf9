/*
 * Checks that a due in-app update is shown from the splash screen only once. Koin hands out a
 * FakeAppUpdateManager that reports an update that has been stale for five days. The published app
 * config sets the request threshold to three days and the re-request gap to seven. The first
 * splash run must show the immediate flow, start no other activity and store a request date. After
 * the user rejects the update, a second run within the seven-day gap must go straight on to
 * MainActivity.
 */
package com.torneren.android.feature_app_update

import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.feed.main.MainActivity
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import com.torneren.android.feature_splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** A due update (Play has one, stale past the app config's threshold) starts Play's update flow from the splash once; the request date is kept. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : KoinComponent {
    private val app = RuntimeEnvironment.getApplication()

    private fun splash() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Forty idles of 100 ms each move the main looper's clock four seconds in total. This lets
        // delayed work that the splash posts within that window run.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun dueUpdateIsRequestedOnceFromTheSplash() {
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2); setClientVersionStalenessDays(5) }
        loadKoinModules(module { single<AppUpdateManager> { play } })
        val configs = get<AppConfigManager>() as AppConfigManagerImpl
        // Five stale days exceed the three-day threshold, so the update counts as due. The config
        // must already be loaded, because appConfig is dereferenced with !!.
        configs.publishConfig(configs.appConfig!!.copy(coreAndroidDaysUntilRequest = 3, coreAndroidDaysUntilReRequest = 7))

        splash()
        assertTrue(play.isImmediateFlowVisible)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull(get<AppUpdatePreferencesStore>().lastUpdateRequestDate)

        play.userRejectsUpdate()
        splash()
        assertFalse(play.isImmediateFlowVisible)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
