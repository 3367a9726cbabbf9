/*
 * Decides, once per monitoring session, whether to send the user to the location disclaimer
 * screen, and records when they accept it. startMonitoring registers this object for activity
 * lifecycle callbacks and starts coroutine work in its own scope, and stopMonitoring undoes both.
 * The first resumed app activity that has location permission and is neither the splash screen nor
 * the disclaimer screen triggers a version comparison. If the stored agreement is outdated, that
 * comparison opens the disclaimer. Acceptance stores the agreed version in permission preferences,
 * which the same comparison reads.
 */
package com.torneren.android.app.utils.location

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.support.events.LocationDisclaimerAgreedEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DefaultActivityLifecycleCallbacks
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import com.torneren.android.feature_splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.sydalor.android.location3.ConfigFlowCollector
import net.sydalor.android.location3.ForegroundEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class LocationDisclaimerManager(private val app: HTVApplication) : ILocationDisclaimerManager,
    Application.ActivityLifecycleCallbacks,
    KoinComponent, CoroutineScope {

    private val lifecycleCallbacks = DefaultActivityLifecycleCallbacks()

    private val dispatcherProvider by inject<CoroutineDispatcherProvider>()
    /**
     * Uses the UI dispatcher plus a SupervisorJob, so a failing child coroutine does not cancel
     * its siblings; stopMonitoring cancels this whole scope.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.ui + SupervisorJob()

    private val permissionsPreferences by inject<PermissionsPreferences>()

    private val foreground by inject<IForeground>()
    internal val appConfigManager by inject<AppConfigManager>()

    // The disclaimer check runs only once, on the first eligible resumed activity
    internal var checkPending = true

    private val isDisclaimerOutdated: Boolean
        get() {
            // A missing app config gives -1, so any stored agreement of -1 or more counts as
            // current. With config version 3, a stored 2 is outdated and a stored 3 is not.
            val version = app.appConfig?.locationDisclaimerVersion ?: -1
            return permissionsPreferences.agreedToLocationDisclaimerVersion < version
        }

    override val hasUserAcceptedDisclaimer: Boolean
        get() = !isDisclaimerOutdated

    /**
     * Every lifecycle callback except onActivityResumed only forwards to the default callbacks
     * object.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleCallbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleCallbacks.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        lifecycleCallbacks.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (checkPending) {
            // Splash and disclaimer activities are skipped, so the check waits for a regular
            // screen; an activity without location permission leaves the check pending.
            if ((activity is HTVActivity)
                && hasLocationPermissions(activity)
                && (activity !is SplashActivity)
                && (activity !is LocationDisclaimerActivity)
            ) {
                Timber.tag(LOG_TAG).i("checking if we need to show a location disclaimer update")
                // Cleared before the version test, so an up-to-date user also ends the check and
                // later resumes do nothing.
                checkPending = false
                if (isDisclaimerOutdated) {
                    Timber.tag(LOG_TAG).i("preparing to show location disclaimer")
                    // Started from the application object, not from the resumed activity.
                    Navigator.startLocationDisclaimerActivity(app)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        lifecycleCallbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        lifecycleCallbacks.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        lifecycleCallbacks.onActivityStopped(activity)
    }

    override fun onUserAcceptedLocationDisclaimer(version: Int) {
        Timber.tag(LOG_TAG).i("onUserAcceptedLocationDisclaimer: version $version")
        // The preference is written before the event is posted, so anything reacting to the event
        // already sees the new version.
        permissionsPreferences.agreedToLocationDisclaimerVersion = version
        postEvent(LocationDisclaimerAgreedEvent())
    }

    override fun startMonitoring() {
        // Registering here is what makes onActivityResumed run; the foreground event flow and the
        // config collector both run in this manager's scope until stopMonitoring.
        app.registerActivityLifecycleCallbacks(this)
        foreground.events.onEach(ForegroundEventHandler(this, null)).launchIn(this)
        launch(block = ConfigFlowCollector(this, null))
    }

    override fun stopMonitoring() {
        app.unregisterActivityLifecycleCallbacks(this)
        cancel()
    }
}
