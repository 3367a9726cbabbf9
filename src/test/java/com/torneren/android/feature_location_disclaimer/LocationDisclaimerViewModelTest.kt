/*
 * Walks the location disclaimer screen through three openings, tapping the enable button each
 * time. The first, with no permission granted, must store disclaimer version 1 and request fine
 * location. Once fine and coarse location are granted, a second opening must finish at once. A
 * third opening that also needs background access must stay open and request permission again.
 */
package com.torneren.android.feature_location_disclaimer

import android.Manifest
import com.torneren.android.app.feature_location_disclaimer.R
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerFragment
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

@RunWith(RobolectricTestRunner::class)
class LocationDisclaimerViewModelTest : KoinComponent {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the binding of the LocationDisclaimerFragment held in disclaimerRoot; the cast fails
     * if another fragment is there.
     */
    private val LocationDisclaimerActivity.shown get() = (supportFragmentManager.findFragmentById(R.id.disclaimerRoot) as LocationDisclaimerFragment).binding

    /** Opens the disclaimer screen and taps its enable button. */
    private fun accept(needBgPermissionToo: Boolean): LocationDisclaimerActivity {
        // setup() runs the full lifecycle, so the fragment and its button exist before the tap.
        val screen = Robolectric.buildActivity(LocationDisclaimerActivity::class.java, LocationDisclaimerActivity.createIntent(app, needBgPermissionToo)).setup().get()
        screen.shown.onboardingLocationEnableBt.performClick()
        return screen
    }

    @Test
    fun acceptingStoresTheConfigVersionThenAsksOnlyForMissingPermissions() {
        val screen = accept(needBgPermissionToo = false)
        assertEquals("We use your location to show local weather, alerts and closings.", screen.shown.onboardingLocationDisclaimerTV.text.toString())
        // The agreed disclaimer version is already stored at this point, although no permission
        // has been granted yet.
        assertEquals(1, get<PermissionsPreferences>().agreedToLocationDisclaimerVersion)
        // Only fine location appears in the request, even though coarse location is granted along
        // with it later.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With fine and coarse granted and no background access needed, nothing is missing, so the
        // screen must finish right after the tap.
        assertTrue(accept(needBgPermissionToo = false).isFinishing)
        // Background access is still missing, so a feature that needs it asks again.
        val background = accept(needBgPermissionToo = true)
        assertFalse(background.isFinishing)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(background).lastRequestedPermission.requestedPermissions.toList())
    }
}
