/*
 * Decides when to show the Play Store in-app review prompt by watching activity lifecycles and app
 * foreground events. After startMonitoring registers it, the prompt can be tried at most once per
 * foreground session. A session's check is used up by the first resume of a feed or article-detail
 * activity. If the stored preference allows it, a review flow is requested and launched on that
 * activity. When the launch completes, the preference is turned off. Foreground events, collected
 * in this object's own scope, re-arm the check.
 */
package com.torneren.android.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.torneren.android.app.feed.BaseFeedActivity
import com.torneren.android.app.support.events.ForegroundEvents
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class StoreRatingsPopupVerifier(
    private val app: com.torneren.android.app.application.Application,
    private val buildReviewManager: (context: Activity) -> ReviewManager,
) : Application.ActivityLifecycleCallbacks, KoinComponent, CoroutineScope {

    /**
     * Every lifecycle callback except onActivityResumed is simply forwarded to this object.
     */
    private val activityCallbacks = DefaultActivityLifecycleCallbacks()

    private val dispatcherProvider: CoroutineDispatcherProvider by inject()

    /**
     * The dispatcher provider is resolved lazily, but reading it here forces injection during
     * construction. Koin must therefore be able to supply it by then. SupervisorJob keeps a failed
     * child coroutine from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.ui + SupervisorJob()

    private val preferences: PermissionsPreferences by inject()

    private val foreground: IForeground by inject()

    /**
     * Starts true, so the first qualifying resume after construction is checked even before any
     * foreground event arrives.
     */
    private var popupCheckPending = true

    companion object {
        /**
         * The real factory builds a Play Core ReviewManager for each attempt. createTestInstance
         * swaps in the library's FakeReviewManager.
         */
        fun getInstance(application: com.torneren.android.app.application.Application): StoreRatingsPopupVerifier {
            return StoreRatingsPopupVerifier(application) { ReviewManagerFactory.create(it) }
        }

        fun createTestInstance(application: com.torneren.android.app.application.Application): StoreRatingsPopupVerifier {
            return StoreRatingsPopupVerifier(application) { FakeReviewManager(it) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCallbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCallbacks.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // && binds tighter than ||, so this returns when the activity is neither of the two types,
        // or when no check is pending.
        if (
            activity !is BaseFeedActivity && activity !is ArticleDetailActivity
            || !popupCheckPending
        ) {
            return
        }

        // The flag is cleared before the preference is read. A disabled preference therefore still
        // uses up this session's check until the next FOREGROUND event.
        popupCheckPending = false

        Timber.tag(LOG_TAG)
        Timber.d("Checking if we should launch PlayStore ratings popup.")

        if (!preferences.showStoreRatingsPopup) {
            return
        }

        Timber.tag(LOG_TAG)
        Timber.i("Trying to launch PlayStore review UI")

        // A manager is built for each attempt from the resumed activity, and that activity also
        // hosts the launched flow.
        val reviewManager = buildReviewManager(activity)
        val request = reviewManager.requestReviewFlow()

        // Failures are only logged. The pending flag is already false, so there is no retry until
        // the app returns to the foreground.
        request.addOnFailureListener { e: Exception ->
            Timber.tag(LOG_TAG)
            Timber.d("Opening review UI failed: $e")
        }.addOnSuccessListener { reviewInfo: ReviewInfo ->

            val flow =
                reviewManager.launchReviewFlow(activity, reviewInfo)

            flow.addOnSuccessListener {
                Timber.tag(LOG_TAG)
                Timber.d("The flow has finished")
                // The preference is turned off only on a successful launch-flow completion. A
                // failed request or launch leaves it on for a later session.
                preferences.showStoreRatingsPopup = false
            }.addOnFailureListener { e: Exception ->
                Timber.tag(LOG_TAG)
                Timber.d("Launching review UI flow failure: $e")
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activityCallbacks.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activityCallbacks.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activityCallbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCallbacks.onActivityDestroyed(activity)
    }

    /**
     * Nothing in this object runs until this is called. It registers the lifecycle callbacks and
     * starts collecting foreground events in this scope.
     */
    fun startMonitoring() {
        app.registerActivityLifecycleCallbacks(this)

        foreground.events
            .onEach { event ->
                val eventType = event.type

                Timber.tag(LOG_TAG)
                Timber.d("#getForegroundEventType: $eventType")

                // Only FOREGROUND re-arms the check. Any other event type sets it false, so a
                // resume after such an event is ignored until the next FOREGROUND.
                popupCheckPending =
                    eventType == ForegroundEvents.ForegroundEventType.FOREGROUND
            }.launchIn(this)
    }
}
