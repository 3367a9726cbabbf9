/*
 * Shows the location onboarding page: a disclaimer text taken from the remote app configuration
 * (or a bundled string), plus an enable button and a later button. Every exit from the page goes
 * through callNextScreen. It records the disclaimer version as accepted and posts the command to
 * advance. When a prompt is needed, the fragment asks the hosting HTVActivity to request
 * permission and listens on the event bus until a LocationPermissionRequestFinishedEvent arrives.
 * It then unsubscribes, sends an analytics event and advances. On a denial it may also open the
 * app's system settings.
 */
package com.torneren.android.app.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.elnefen.android.hub.androidutils.permissions.hasLocationAndBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.support.events.LocationPermissionRequestFinishedEvent
import com.torneren.android.app.support.events.Onboarding
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import org.greenrobot.eventbus.Subscribe

class OnboardingLocationFragment: Fragment() {
    /**
     * Resolved from the application singleton on first use.
     */
    val firebaseAnalyticsManager: FirebaseAnalyticsManager by lazy { Application.INSTANCE.firebaseAnalyticsManager }
    /**
     * Records whether this fragment is on the event bus, so that stopListening unregisters only
     * once, whether it is called from the result handler or from onDestroy.
     */
    private var isListeningEventBus = false
    /**
     * The rationale flag read just before the prompt. After a denial it is compared with the value
     * read again, to decide whether to open system settings.
     */
    private var shouldShowRationale_beforePrompt: Boolean = false
    /**
     * Defaults to false, and then foreground location alone lets the enable button skip the
     * prompt.
     */
    var needBackgroundLocationPermission = false
    /**
     * Passed unchanged to HTVActivity.requestLocationPermission.
     */
    var requestReason = 47
    /**
     * Stays -1 when the app configuration has no disclaimer version. It is handed to
     * LocationDisclaimerManager when the page is left.
     */
    private var disclaimerVersion = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not destroyed on a configuration change, so a pending event-bus
        // registration and the rationale flag survive rotation while the prompt is open.
        retainInstance = true
    }

    override fun onDestroy() {
        // Unregisters if a permission request is still pending, so the bus keeps no reference to a
        // destroyed fragment.
        stopListening()
        super.onDestroy()
    }

    private fun stopListening() {
        if (isListeningEventBus) {
            unregisterFromEventBus(this)
            isListeningEventBus = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_walkthrough_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an HTVActivity; otherwise this cast throws.
        val activity = activity as HTVActivity

        // Remote config text is used first. The bundled string is used only when the config or its
        // field is null. On API levels above P, an extra sentence about all-the-time access is
        // appended.
        var location_disclaimer = Application.INSTANCE.appConfig?.location_disclaimer ?: getString(R.string.walkthrough_location_text2)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            location_disclaimer += " Some features may not work as expected if location access is not allowed all the time."

        disclaimerVersion = Application.INSTANCE.appConfig?.location_disclaimer_version ?: -1
        UrlUtils.setStringWithHrefs(activity, location_disclaimer, requireView().findViewById(R.id.onboardingLocationDisclaimerTV), false)

        requireView().findViewById<Button>(R.id.onboardingLocationEnableBt).setOnClickListener {
            // Cases are checked in order. With foreground and background permission, the page
            // advances at once. With foreground permission only, it advances unless background
            // permission is required. Otherwise it prompts. For example, foreground granted and
            // needBackgroundLocationPermission false advances without a prompt.
            when {
                hasLocationAndBackgroundLocationPermissions(it.context) -> callNextScreen()
                hasLocationPermissions(it.context) && needBackgroundLocationPermission.not() -> callNextScreen()
                else -> askForLocationPermission()
            }
        }
        val myLaterButton = requireView().findViewById<Button>(R.id.onboardingLocationLaterBt)
        myLaterButton.text = ViewUtils.getUnderlinedSpannable(getString(R.string.walkthrough_button_later))
        // Skipping is logged as a bypass, but still marks the disclaimer as accepted through
        // callNextScreen.
        requireView().findViewById<Button>(R.id.onboardingLocationLaterBt).setOnClickListener {
            firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserBypassedLocationServicesOnboarding())
            callNextScreen()
        }
        requireView().findViewById<TextView>(R.id.onboardingLocationTopTitleTV).setAccessibilityInfo(true)
    }

    private fun callNextScreen() {
        // The enable, skip, grant and deny paths all end here, so the disclaimer version is
        // recorded whatever the user chose.
        LocationDisclaimerManager.onUserAcceptedLocationDisclaimer(disclaimerVersion)
        postEvent(this, Onboarding.GoToNextPageCommand())
    }

    private fun askForLocationPermission() {
        val activity = activity
        if (activity is HTVActivity) {
            // Read before the dialog appears, because the value can change once the user answers.
            shouldShowRationale_beforePrompt =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            // If the host is not an HTVActivity, nothing happens and the page stays. The result
            // comes back as a LocationPermissionRequestFinishedEvent, handled by
            // onLocationPermissionRequestFinished.
            activity.requestLocationPermission(requestReason)
            isListeningEventBus = true
            registerToEventBus(this)
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onLocationPermissionRequestFinished(event: LocationPermissionRequestFinishedEvent) {
        logEventReceived(this, event)
        // Unsubscribes first, so a repeated event cannot advance the page a second time.
        stopListening()
        val activity = requireContext()
        // Checks foreground permission only, so background access is not needed to count as
        // granted.
        if (hasLocationPermissions(activity)) {
            onLocationPermissionGranted()
        } else {
            onLocationPermissionDenied()
        }
    }


    private fun onLocationPermissionGranted() {
        firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserEnabledLocationServicesOnboarding())
        callNextScreen()
    }

    private fun onLocationPermissionDenied() {
        firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserBypassedLocationServicesOnboarding())
        // Advances before any settings decision, so the next page is shown in every case.
        callNextScreen()

        activity?.let {
            val shouldShowRationaleAfterPermissionDenied =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            // Only the case where the rationale flag was false both before the prompt and after
            // the denial opens system settings. Every other combination evaluates to null and does
            // nothing.
            when {
                shouldShowRationale_beforePrompt && shouldShowRationaleAfterPermissionDenied ->
                    // User selected: NO, don't ask me again
                    null
                shouldShowRationale_beforePrompt && shouldShowRationaleAfterPermissionDenied.not() ->
                    // User selected: YES, don't ask me again
                    null
                shouldShowRationale_beforePrompt.not() && shouldShowRationaleAfterPermissionDenied ->
                    // This is the first time that permission was denied
                    null
                shouldShowRationale_beforePrompt.not() && shouldShowRationaleAfterPermissionDenied.not() ->
                    // Permission was already denied and never asked again
                    Navigator.openAppSystemSettings(it)
                else ->
                    null
            }
        }
    }
}
