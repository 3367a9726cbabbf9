/*
 * Tracks whether the app is in the foreground by receiving activity lifecycle callbacks once init
 * registers it with the Application. A resume marks the app foreground at once and emits
 * AppForegrounded only when it was previously background. A pause starts a 500 ms delayed check on
 * the UI dispatcher, which emits AppBackgrounded only if no activity resumed in the meantime and
 * the permission flag is clear. The permission leave and return calls set or clear that flag and
 * emit their own events. Every event goes out through one hot SharedFlow using non-suspending
 * tryEmit.
 */
package com.torneren.android.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.android.gms.ads.AdActivity
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.support.events.ForegroundEvent
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class Foreground(dispatchers: CoroutineDispatcherProvider) : Application.ActivityLifecycleCallbacks,
    IForeground {
    /**
     * Set only when an HTVActivity resumes and cleared on every pause, so it is null between a
     * pause and the next resume, and after a non-HTV activity resumes.
     */
    override var activeActivity: HTVActivity? = null
        private set

    /**
     * Starts as paused and not foreground, so the very first resume counts as a transition and
     * emits AppForegrounded.
     */
    private var paused = true
    private var foreground = false
    /**
     * While true, the delayed check keeps the app foreground, so leaving for a system permission
     * dialog does not emit AppBackgrounded.
     */
    private var leftAppForPermissions = false

    // Use SupervisorJob so one failing coroutine doesn't cancel siblings
    private val scope = CoroutineScope(dispatchers.ui + SupervisorJob())

    // Base Flow for all foreground events - hot flow using SharedFlow
    private val _events = MutableSharedFlow<ForegroundEvent>(extraBufferCapacity = 64)
    /**
     * There is no replay, so a collector that subscribes after an event never sees it.
     */
    override val events: SharedFlow<ForegroundEvent> = _events.asSharedFlow()

    override fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun isForeground(): Boolean {
        return foreground
    }

    override fun onActivityPaused(activity: Activity) {
        activeActivity = null
        paused = true

        // Cancelling the earlier job restarts the 500 ms window, so two quick pauses produce one
        // check, timed from the latest pause.
        backgroundCheckJob?.cancel()
        backgroundCheckJob = scope.launch {
            delay(CHECK_DELAY_MS)
            checkAndEmitBackgroundEvent()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is HTVActivity) activeActivity = activity

        paused = false
        // Must be read before foreground is set to true. On the first resume after launch it is
        // true, so AppForegrounded is emitted. When activity A pauses and B resumes within 500 ms,
        // foreground is still true, so nothing is emitted.
        val wasBackground = !isForeground()
        foreground = true

        // Cancelling the pending check here stops an in-app switch between activities from being
        // reported as a trip to the background.
        if (backgroundCheckJob != null) {
            backgroundCheckJob!!.cancel()
        }
        backgroundCheckJob = null

        if (wasBackground) {
            Timber.tag(LOG_TAG)
            Timber.d("App transitioned to foreground")
            emitEvent(ForegroundEvent.AppForegrounded)
        } else {
            Timber.tag(LOG_TAG)
            Timber.v("Still in foreground, no transition")
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Ad activities are finished once they are no longer visible
        if (activity is AdActivity) {
            activity.finish()
        }
    }

    /**
     * The remaining callbacks are passed to a default delegate and do not affect foreground state.
     */
    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
        lifecycleDelegate.onActivityCreated(p0, p1)
    }

    override fun onActivityDestroyed(p0: Activity) {
        lifecycleDelegate.onActivityDestroyed(p0)
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
        lifecycleDelegate.onActivitySaveInstanceState(p0, p1)
    }

    override fun onActivityStarted(p0: Activity) {
        lifecycleDelegate.onActivityStarted(p0)
    }

    override fun onLeftForPermissions() {
        Timber.tag(LOG_TAG)
        Timber.d("Permission dialog shown, setting leftAppToAskPermission flag")
        leftAppForPermissions = true
        emitEvent(ForegroundEvent.LeftForPermissions)
    }

    override fun onReturnedFromPermissions() {
        Timber.tag(LOG_TAG)
        Timber.d("Returned from permission dialog, clearing leftAppToAskPermission flag")
        leftAppForPermissions = false
        emitEvent(ForegroundEvent.ReturnedFromPermissions)
    }

    private var backgroundCheckJob: Job? = null

    private fun checkAndEmitBackgroundEvent() {
        // All three conditions must hold. For example, a pause followed by opening a permission
        // dialog within 500 ms leaves the app foreground, because leftAppForPermissions is true.
        if (isForeground() && paused && !leftAppForPermissions) {
            foreground = false
            Timber.tag(LOG_TAG)
            Timber.d("App transitioned to background (after 500ms delay)")
            emitEvent(ForegroundEvent.AppBackgrounded)
            return
        }

        Timber.tag(LOG_TAG)
        Timber.v("Still in foreground (paused=$paused, leftAppToAskPermission=$leftAppForPermissions)")
    }

    private fun emitEvent(event: ForegroundEvent) {
        // tryEmit never suspends, so lifecycle callbacks can call it directly. It returns false
        // only when slow collectors leave all 64 extra buffer slots full. With no collectors it
        // succeeds and the event is dropped.
        val emitted = _events.tryEmit(event)
        if (emitted) {
            Timber.tag(LOG_TAG)
            Timber.d("Emitted ${event::class.simpleName} to Flow subscribers")
        } else {
            Timber.tag(LOG_TAG)
            Timber.d("WARNING: Failed to emit ${event::class.simpleName} (buffer full?)")
        }
    }

    private val lifecycleDelegate = DefaultActivityLifecycleCallbacks()

    companion object {
        // Grace period between a pause and the background check. An activity that resumes within
        // this window keeps the app foreground.
        const val CHECK_DELAY_MS = 500L
    }
}
