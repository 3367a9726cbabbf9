/*
 * Tracks the foreground activity from application lifecycle callbacks and turns configuration
 * changes into orientation events. Start and resume hand the activity to updateCurrentActivity,
 * which moves this observer's configuration listener onto it. Stopping that same activity clears
 * it and reports background to the SDK. Both configuration paths emit into one shared flow. The
 * collector started in init stores the orientation and notifies every orientation listener.
 * Repeated resumes of one screen class drive a counter that copies the anonymous ID to the
 * clipboard when it reaches its threshold.
 */
package com.velsarix.android

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.core.util.Consumer

import com.velsarix.android.appmessages.AppMessageController
import com.velsarix.android.enums.DeviceOrientation
import com.velsarix.android.extensions.ClipboardHelper
import com.velsarix.android.extensions.timeDifference

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ActivityLifecycleObserver(
  val sdk: PushSDK,
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks, Consumer<Configuration> {

  companion object {
    @JvmField
    var instance: ActivityLifecycleObserver? = null

    /**
     * These are keyed registries read during lifecycle and orientation dispatch. ConcurrentHashMap
     * lets entries be added or removed while values are being iterated.
     */
    @JvmField
    val activityListeners: ConcurrentHashMap<String, ActivityLifecycleListener> =
        ConcurrentHashMap()
    @JvmField
    val orientationListeners: ConcurrentHashMap<String, AppMessageController> = ConcurrentHashMap()

    internal const val TAG = "m"

    fun describeActivity(activity: Activity?) = "${activity?.javaClass?.simpleName}@${activity?.taskId}"

    /**
     * This runs as the counter's action. A null config or a null flag does not suppress the copy,
     * and a null anonymous ID copies nothing.
     */
    private fun copyAnonymousIdToClipboard(observer: ActivityLifecycleObserver) {
      val config = observer.sdk.settings.appConfig
      val suppressed = config?.debugIdCopyDisabled
      if (suppressed == true) {
        SdkLogHolder.logger.debug("PushSDK ID copy to clipboard has been disabled")
        return
      }

      PushSDK.UserProfile.anonymousId?.let { anonymousId ->
        ClipboardHelper.copyToClipboard(anonymousId, observer.sdk.applicationContext)
      }
    }
  }

  private var orientation = DeviceOrientation.PORTRAIT

  /**
   * Volatile because lifecycle callbacks write it while the collector and logging read it. It is
   * null between a stop of the current activity and the next start or resume.
   */
  @Volatile
  @JvmField
  var currentActivity: Activity? = null

  /**
   * The flow has no replay and no extra buffer, so each emit suspends inside its launched
   * coroutine until the collector takes the value.
   */
  private val orientationEvents = MutableSharedFlow<DeviceOrientation>()
  private val orientationEventsView = orientationEvents
  val scope = CoroutineScope(Dispatchers.Main)

  init {
    scope.launch {
      orientationEventsView.collectLatest { eventing ->
        SdkLogHolder.logger.verbose("[$TAG] publishing received event for orientation change: $eventing")
        orientation = eventing
        orientationListeners.values.forEach { listener ->
          listener.onOrientationChanged(eventing)
        }
        // Used for logging only: it falls back to the platform callbacks' activity and logs
        // nothing if both are null.
        val resumedActivity = currentActivity ?: PushSDK.instanceOrNull?.platformCallbacks?.platformActivity()
        if (resumedActivity != null) {
          SdkLogHolder.logger.verbose(
            "[$TAG] Orientation changed: ${orientation.name} on ${describeActivity(
              resumedActivity,
            )}",
          )
        }
      }
    }
  }

  private val anonymousIdCopyCounter = AnonymousIdCopyCounter(
    Runnable {
      copyAnonymousIdToClipboard(this)
    },
  )

  private fun logCurrentActivity() {
    SdkLogHolder.logger.verbose(
      "[$TAG] Current Activity is: ${
      describeActivity(
        currentActivity ?: PushSDK.instanceOrNull?.platformCallbacks?.platformActivity(),
      )
      }",
    )
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    SdkLogHolder.logger.verbose(
      "[$TAG] onConfigurationChanged legacy:: ${DeviceOrientation.from(newConfig)}",
    )
    // Both this legacy callback and accept feed the same flow, so listeners see one stream
    // whichever path reports the change.
    val newOrientation = DeviceOrientation.from(newConfig)
    scope.launch {
      orientationEvents.emit(newOrientation)
    }
  }

  override fun onLowMemory() {}

  override fun accept(value: Configuration) {
    SdkLogHolder.logger.verbose("[$TAG] config change listener received event")
    val newOrientation = DeviceOrientation.from(value)
    scope.launch {
      orientationEvents.emit(newOrientation)
    }
  }

  /**
   * Detaches from the previous ComponentActivity before attaching to the new one, so only the
   * current activity delivers events to accept. Passing null only detaches.
   */
  private fun updateCurrentActivity(activity: Activity?) {
    (currentActivity as? ComponentActivity)?.removeOnConfigurationChangedListener(this)
    currentActivity = activity
    (currentActivity as? ComponentActivity)?.addOnConfigurationChangedListener(this)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    logCurrentActivity()
  }

  override fun onActivityDestroyed(activity: Activity) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    logCurrentActivity()
  }

  override fun onActivityPaused(activity: Activity) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    logCurrentActivity()
  }

  override fun onActivityResumed(activity: Activity) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    // anonymousId clipboard counter: repeated resumes of the same screen within the window count up,
    // a screen change resets the counter
    run {
      // The counter is keyed on the class simple name, so two instances of the same activity class
      // count as the same screen.
      val name = activity.javaClass.simpleName
      if (name != anonymousIdCopyCounter.lastScreen) {
        SdkLogHolder.logger.debug("[c] Screen change - reset counter")
        anonymousIdCopyCounter.lastScreen = name
        anonymousIdCopyCounter.count = 1
        anonymousIdCopyCounter.lastTime = Date()
      } else {
        // The window is measured from lastTime, which is set only on a screen change or when the
        // window expires, not on every resume. abs ignores the sign of the difference.
        val duration = anonymousIdCopyCounter.lastTime!!.timeDifference(
          unit = TimeUnit.MILLISECONDS,
          Date(),
        )
        // Example: three resumes of one screen inside the window give counts 1, 2 and 3. A resume
        // after the window expires resets lastTime and sets count to 0.
        if (abs(duration) < anonymousIdCopyCounter.window.inWholeMilliseconds) {
          SdkLogHolder.logger.debug("[c] Incrementing Anonymous ID clipboard counter")
          anonymousIdCopyCounter.count += 1
        } else {
          anonymousIdCopyCounter.lastTime = Date()
          anonymousIdCopyCounter.count = 0
        }
      }
      // The check uses exact equality, and count is cleared before the action runs, so a later run
      // must reach the threshold again to copy.
      if (anonymousIdCopyCounter.count == anonymousIdCopyCounter.threshold) {
        anonymousIdCopyCounter.count = 0
        anonymousIdCopyCounter.action.run()
        SdkLogHolder.logger.debug("[c] Anonymous ID clipboard counter fulfilled - copied to clipboard")
      } // else: not going to copy to clipboard
    }
    updateCurrentActivity(activity)
    logCurrentActivity()
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    logCurrentActivity()
  }

  override fun onActivityStarted(activity: Activity) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    // An activity becomes current on start, before it resumes. Listeners receive onActivityResumed
    // here, after the SDK is told the app became active.
    updateCurrentActivity(activity)
    logCurrentActivity()
    sdk.handleApplicationDidBecomeActive()
    activityListeners.values.forEach { listener ->
      listener.onActivityResumed(activity)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    SdkLogHolder.logger.verbose(
      "[$TAG] ::${Thread.currentThread().stackTrace.get(2).methodName} ${describeActivity(
        activity,
      )}",
    )
    // Only a stop of the current activity clears it and reports background. In a switch between
    // activities, the old one stops after the new one resumed, so that stop does not clear it.
    if (currentActivity === activity) {
      updateCurrentActivity(null)
      sdk.handleApplicationDidEnterBackground()
    }
    // Listeners get onActivityPaused for every stopped activity, whether or not it was current.
    activityListeners.values.forEach { listener ->
      listener.onActivityPaused(activity)
    }
    logCurrentActivity()
  }
}
