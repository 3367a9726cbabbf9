/*
 * Shows the disclaimer text from app config, the current location permission status, and buttons
 * to agree, open app settings or close the app. Agreeing records the disclaimer version read
 * during view setup and posts GoToNextPageCommand, which the hosting activity answers by
 * finishing. The status line is rebuilt on every resume so it reflects changes made in system
 * settings.
 */
package com.torneren.android.app.locationdisclaimer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnefen.android.hub.androidutils.permissions.hasBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.R
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.support.events.Onboarding
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import kotlinx.android.synthetic.main.fragment_walkthrough_location_update.*

class LocationDisclaimerUpdateFragment : Fragment() {
    // Stays -1 until setupDisclaimerTV runs, and becomes -1 again when the config carries no
    // version; this is the value the agree button reports.
    private var disclaimerVersion = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so disclaimerVersion is kept without
        // saving state.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_walkthrough_location_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupDisclaimerTV()
        setupAgreeBt()
        setupAppSettingsBt()
        setupCloseAppBt()
    }

    override fun onResume() {
        super.onResume()
        setupLocationStatusTV()
    }

    private fun setupDisclaimerTV() {
        val activity = activity as HTVActivity
        // The config text wins; the string resource is used only when the config or its disclaimer
        // is null.
        val disclaimerText = when (val disclaimerFromConfig = activity.app.appConfig?.location_disclaimer) {
            null -> getString(R.string.walkthrough_location_text2)
            else -> disclaimerFromConfig
        }.let {
            // Above Pie, that is Android 10 and later, a sentence about always-allowed access is
            // appended.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                "$it Some features may not work as expected if location access is not allowed all the time."
            } else {
                it
            }
        }
        disclaimerVersion = Application.INSTANCE.appConfig?.location_disclaimer_version ?: -1
        UrlUtils.setStringWithHrefs(activity, disclaimerText, locationUpdateDisclaimerTV, false)
    }

    private fun setupAgreeBt() {
        locationUpdateAgreeBt.setOnClickListener {
            LocationDisclaimerManager.onUserAcceptedLocationDisclaimer(disclaimerVersion)
            postEvent(Onboarding.GoToNextPageCommand())
        }
    }

    private fun setupLocationStatusTV() {
        // The status line and the settings button appear only from Android 6.0 (M), where location
        // permissions are granted at runtime.
        locationUpdateStatusTV.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        val hasLocationPermission = requireContext().hasLocationPermissions()
        val hasBackgroundLocationPermission = requireContext().hasBackgroundLocationPermissions()
        // Foreground plus background access reads as all the time, foreground alone as only while
        // using the app, and anything else as deny.
        val status = when {
            hasLocationPermission && hasBackgroundLocationPermission -> "Allow all the time"
            hasLocationPermission -> "Allow only while using the app"
            else -> "Never (deny)"
        }
        locationUpdateStatusTV.text = String.format(getString(R.string.location_update_status), status)
    }

    private fun setupAppSettingsBt() {
        locationUpdateAppSettingsBt.setVisible(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        locationUpdateAppSettingsBt.text = ViewUtils.getUnderlinedSpannable(getString(R.string.location_update_appsettings))
        // The context is null once the fragment is detached, so a click is then ignored.
        locationUpdateAppSettingsBt.setOnClickListener { context?.let { Navigator.openAppSystemSettings(it) } }
    }

    private fun setupCloseAppBt() {
        locationUpdateCloseAppBt.text = ViewUtils.getUnderlinedSpannable(getString(R.string.location_update_closeapp))
        locationUpdateCloseAppBt.setOnClickListener { Navigator.closeApplication(activity) }
    }
}
