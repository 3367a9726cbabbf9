/*
 * Hosts the location disclaimer screen, which the user cannot leave with Back. The launching
 * intent supplies a request reason and whether background location is needed, and these pick
 * either the update fragment or an onboarding location fragment. The activity listens on the event
 * bus only between onStart and onStop, and closes itself when a GoToNextPageCommand arrives.
 */
package com.torneren.android.app.locationdisclaimer

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elnefen.android.hub.androidutils.permissions.hasLocationAndBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.onboarding.OnboardingLocationFragment
import com.torneren.android.app.support.events.Onboarding
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class LocationDisclaimerActivity : HTVActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclaimer)
        // Falls back to 47 when the intent has no reason extra; the value is only handed on to the
        // onboarding fragment.
        val reason = intent.getIntExtra("permission_request_reason", 47)
        val isNeedBackgroundPermission = intent.getBooleanExtra("need_bg_permission", false)
        Timber.tag(LOG_TAG).d("needsBgLocationPermissionToo: $isNeedBackgroundPermission")
        showDisclaimerFragment(reason, isNeedBackgroundPermission)
    }

    override fun onStart() {
        super.onStart()
        registerToEventBus()
    }

    override fun onStop() {
        unregisterFromEventBus()
        super.onStop()
    }

    private fun showDisclaimerFragment(requestReason: Int, needsBgLocationPermissionToo: Boolean) {
        // On recreation the fragment manager restores the existing fragment into disclaimerRoot,
        // so adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.disclaimerRoot) != null) return

        supportFragmentManager.beginTransaction()
            .add(R.id.disclaimerRoot, createDisclaimerFragment(requestReason, needsBgLocationPermissionToo))
            .commit()
    }

    /**
     * If the permissions needed for this request are already granted, the update fragment is
     * shown; for example, foreground access alone is enough when background access was not
     * requested.
     */
    private fun createDisclaimerFragment(requestReason: Int, needsBgLocationPermissionToo: Boolean): Fragment = when {
        hasLocationAndBackgroundLocationPermissions() -> LocationDisclaimerUpdateFragment()
        hasLocationPermissions() && !needsBgLocationPermissionToo -> LocationDisclaimerUpdateFragment()
        else -> OnboardingLocationFragment().apply {
            this.requestReason = requestReason
            this.needBackgroundLocationPermission = needsBgLocationPermissionToo
        }
    }

    @Subscribe
    fun onGoToNextPageCommand(event: Onboarding.GoToNextPageCommand) {
        logEventReceived(event)
        finish()
    }

    override fun onBackPressed() {
        // do not go back
    }
}
