/*
 * Grants coarse location and lets the main looper run, then sets up two SunsetActivity screens in
 * turn. The first starts LocationDisclaimerActivity and the second starts nothing, which shows the
 * disclaimer is not offered again once it has been shown.
 */
package com.torneren.android.app.utils.location

import android.Manifest
import android.os.Looper
import com.torneren.android.app.feature_sunset.SunsetActivity
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With location permission, a disclaimer version newer than the one agreed to is shown once, on the first screen that resumes. */
@RunWith(RobolectricTestRunner::class)
class LocationDisclaimerManagerTest {

    @Test
    fun newerDisclaimerOpensOnceOverTheFirstScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Main-looper work that is still pending runs before any screen is set up.
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.buildActivity(SunsetActivity::class.java).setup()
        assertEquals(LocationDisclaimerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        Robolectric.buildActivity(SunsetActivity::class.java).setup()
        // The earlier read already took the disclaimer intent, so null here means the second
        // screen started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
