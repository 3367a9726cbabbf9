/*
 * Each call builds or fetches one activity-bound object and returns it, or Unit for type 0, which
 * only reports the activity as fully drawn. The other types cover the navigation-event input, the
 * saved-state factory built from the launch intent's extras, the back-press dispatcher and the
 * Koin scopes.
 */
package net.sydalor.android.activity

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigationevent.DirectNavigationEventInput

import org.koin.androidx.scope.createActivityRetainedScope
import org.koin.androidx.scope.createActivityScope

// Lazily creates one of the activity's components, selected by [type].
class ActivityInitializer(val activity: ComponentActivity, val type: Int) : () -> Any? {
    /**
     * Any type other than 0 through 5 falls through to the retained-scope branch.
     */
    override fun invoke(): Any? = when (type) {
        0 -> activity.reportFullyDrawn()
        1 -> ComponentActivity.c(activity)
        2 -> {
            val input = DirectNavigationEventInput()
            // The input is added to the activity's dispatcher before it is returned, so callers
            // receive an input that is already connected.
            activity.navigationEventDispatcher.addInput(input)
            input
        }
        3 -> SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
        4 -> {
            val dispatcher = OnBackPressedDispatcher(ActivityRunnable(activity, 1))
            // Below API 33 the dispatcher is returned with no lifecycle observer attached.
            if (Build.VERSION.SDK_INT >= 33) {
                // The lifecycle observer has to be registered on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Off the main thread the registration is posted, so the dispatcher can be
                    // returned before its observer is added.
                    Handler(Looper.getMainLooper())
                        .post(com.pubmatic.sdk.common.cache.d_2(20, activity, dispatcher))
                } else {
                    activity.lifecycle.addObserver(ActivityLifecycleObserver(0, dispatcher, activity))
                }
            }
            dispatcher
        }
        5 -> activity.createActivityScope()
        else -> activity.createActivityRetainedScope()
    }
}
