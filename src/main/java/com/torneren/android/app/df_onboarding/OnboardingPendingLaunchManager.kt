/*
 * Watches activity resumes and app backgrounding so that an onboarding conversation stored earlier
 * in shared preferences gets opened once the user is in an ordinary app screen. startMonitoring
 * must run first, since it registers both the lifecycle callbacks and the event bus subscription.
 * shouldKeepChecking gates the work: it is cleared on the first qualifying resume and set again
 * each time the app goes to the background, so at most one check happens per foreground session.
 * When a pending event type is found, it is cleared, the chat manager is started and the
 * onboarding screen is opened with that event type.
 */
package com.torneren.android.app.df_onboarding

import android.app.Activity
import android.app.Application

import com.torneren.android.app.activity.SplashActivity
import com.torneren.android.app.application.Application as HTVApplication
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.df_onboarding.ui.OnboardingConversationActivity
import com.torneren.android.app.locationdisclaimer.LocationDisclaimerActivity
import com.torneren.android.app.support.events.AppStateEvent
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.DefaultActivityLifecycleCallbacks
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

// this class manages the notion of this onboarding intent coming from a "silent push message" and keeps checking when that
// happens so that it can show the onboarding screen.
object OnboardingPendingLaunchManager : Application.ActivityLifecycleCallbacks by DefaultActivityLifecycleCallbacks() {

    val app: HTVApplication by lazy { HTVApplication.INSTANCE }

    /**
     * Starts true so the first qualifying resume after monitoring begins runs a check.
     */
    private var shouldKeepChecking: Boolean = true

    /**
     * Without this call neither onActivityResumed nor onAppBackground is ever invoked.
     */
    fun startMonitoring() {
        app.registerActivityLifecycleCallbacks(this)
        registerToEventBus(this)
    }

    /**
     * Splash, location disclaimer and the onboarding screen itself are skipped, so the check waits
     * for the next other HTVActivity to resume.
     */
    override fun onActivityResumed(activity: Activity) {
        if (shouldKeepChecking) {
            if (activity is HTVActivity &&
                !(activity is SplashActivity || activity is LocationDisclaimerActivity || activity is OnboardingConversationActivity)
            ) {
                checkIfHasPendingConversationEventToLaunch(activity)
            }
        }
    }

    /**
     * Re-arms the check so the next qualifying resume after returning from background looks for a
     * pending event again.
     */
    @Subscribe
    fun onAppBackground(event: AppStateEvent.OnAppBackgroundedEvent) {
        shouldKeepChecking = true
    }

    private fun checkIfHasPendingConversationEventToLaunch(activity: HTVActivity) {
        Timber.tag(LOG_TAG).i("checking if there's a pending DialogFlow event received previously in a silent push that we should launch.")
        // Cleared before the preference is read, so even when nothing is pending no further checks
        // happen until the app is backgrounded.
        shouldKeepChecking = false
        SharedPrefsUtils.pendingOnboardEventType.let {
            // On Fire TV nothing is launched and the preference is left as it is.
            if (it.isNotBlank() && !HTVApplication.isFireTv) {
                // Cleared before launching so the same event cannot open the screen a second time.
                SharedPrefsUtils.pendingOnboardEventType = ""
                Timber.tag(LOG_TAG).i("preparing to show Onboarding screen")
                // Runs on the UI dispatcher: the new chat is started, then after 500 ms the
                // onboarding screen opens from the resumed activity with the stored event type.
                GlobalScope.launch(AndroidDispatchers.ui) {
                    app.initializeNewChatManager().apply {
                        startChat()
                    }
                    delay(500)
                    Navigator.startOnboardingConversationActivity(activity, false, it)
                }
            }
        }
    }
}
