/*
 * Checks in order the Application class, its config in Koin, and the launcher component. It then
 * advances the main looper so the splash can move on, and checks the activity it started.
 */
package com.torneren.android.app

import android.app.Activity
import android.os.Looper
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.appconfig.AppConfigManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts from its manifest: the Application brings up Koin and the app config, and the splash hands on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsAndHandsOnFromTheSplashToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        // GlobalContext.get throws if Koin was not started, so this also proves that
        // Application.onCreate ran.
        assertNotNull(GlobalContext.get().get<AppConfigManager>().appConfig)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals("com.torneren.android.feature_splash.SplashActivity", launch.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launch.component!!.className) as Class<out Activity>
        // setup drives the splash through create, start, postCreate, resume and visible.
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        // Fifty rounds of 100 ms move the looper clock on by 5 s for delayed splash work, and each
        // sleep gives background threads real time to run.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // nextStartedActivity returns the intent that Robolectric recorded from the splash's
        // startActivity.
        assertEquals("com.torneren.android.app.feed.main.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
