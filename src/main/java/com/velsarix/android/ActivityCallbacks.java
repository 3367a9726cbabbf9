/*
 * Keeps one process-wide lifecycle observer and runs callbacks against an activity, either now or
 * later. registerLifecycleCallbacks installs ActivityLifecycleObserver.instance once.
 * executeOnNextActivity looks for a current activity in up to three sources. If it finds none, it
 * stores a listener under a random key in ActivityLifecycleObserver.activityListeners.
 * invokeAndRemovePending is the single exit for a stored callback: it removes the key before
 * running the callback, so for that key the callback runs at most once.
 */
package com.velsarix.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velsarix.android.callbacks.PNPlatformCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ActivityCallbacks {

  /**
   * Registers a single ActivityLifecycleObserver for the application's activity lifecycle and
   * component callbacks.
   */
  public static void registerLifecycleCallbacks(final PushSDK pushSDK) {
    // The early return makes registration idempotent; a second call would register another
    // observer with the Application.
    if (ActivityLifecycleObserver.instance != null) {
      return;
    }

    ActivityLifecycleObserver observer = new ActivityLifecycleObserver(pushSDK);
    // The instance is stored before the Application check, so if registration fails below, later
    // calls still return early at the guard.
    ActivityLifecycleObserver.instance = observer;

    // Uses the SDK's context directly when it is already an Application, and otherwise asks it for
    // its application context. Only an Application can register these callbacks.
    Context context = pushSDK.getApplicationContext() instanceof Application ? pushSDK.getApplicationContext() : pushSDK.getApplicationContext().getApplicationContext();

    if (context instanceof Application) {
      ((Application) context).registerActivityLifecycleCallbacks(observer);
      ((Application) context).registerComponentCallbacks(observer);
    } else {
      SdkLogHolder.logger.critical("[" + ActivityLifecycleObserver.TAG + "] Context is not an Application. Cannot register Activity Lifecycle Callbacks. " + pushSDK.getApplicationContext());
    }
  }

  /**
   * Executes [callback] or adds it to a pending execution list with [statement]
   */
  public static void executeOnNextActivity(Function1<? super Activity, Unit> callback) {
    // Current activity: platform callback first, then the lifecycle observer, then the SDK's platform callbacks
    PNPlatformCallback pnPushSDKPlatformCallback = PushSDK.Companion.getPnPushSDKPlatformCallback();
    // First source is the activity reported by the static platform callback, if one is set.
    Activity activity = pnPushSDKPlatformCallback != null ? pnPushSDKPlatformCallback.platformActivity() : null;
    ActivityLifecycleObserver observer = ActivityLifecycleObserver.instance;

    // The observer and SDK-callback sources are consulted only when an observer exists. With no
    // observer, a null platform activity leads straight to queueing.
    if (activity == null && observer != null) {
      activity = observer.currentActivity;
      if (activity == null) {
        PushSDK pushSDK = PushSDK.Companion.getInstanceOrNull();
        PNPlatformCallback platformCallbacks = pushSDK != null ? pushSDK.getPlatformCallbacks() : null;
        activity = platformCallbacks != null ? platformCallbacks.platformActivity() : null;
      }
    }

    if (activity != null) {
      callback.invoke(activity);
      return;
    }

    // The random key identifies this pending callback, so invokeAndRemovePending can tell whether
    // it is still queued.
    String statement = PNHelpers.randomAlphanumeric();
    SdkLogHolder.logger.verbose("[" + ActivityLifecycleObserver.TAG + "] Adding onNextAvailableActivity for " + callback);
    ActivityLifecycleListener activityLifecycleListener = new ActivityCallbackListener(
            (it) -> {
              ActivityCallbacks.invokeAndRemovePending(callback, statement, it);
              return Unit.INSTANCE;
            }
    );

    // The listener is stored before the repeat lookup below. Whichever path reaches
    // invokeAndRemovePending first removes the key, and the other path finds nothing to run.
    ActivityLifecycleObserver.activityListeners.put(statement, activityLifecycleListener);

    // Repeats the same lookup. If an activity has appeared meanwhile, the callback runs through
    // the listener, so its key is removed and it cannot run again.
    pnPushSDKPlatformCallback = PushSDK.Companion.getPnPushSDKPlatformCallback();
    activity = pnPushSDKPlatformCallback != null ? pnPushSDKPlatformCallback.platformActivity() : null;
    observer = ActivityLifecycleObserver.instance;

    if (activity == null && observer != null) {
      activity = observer.currentActivity;
      if (activity == null) {
        PushSDK pushSDK = PushSDK.Companion.getInstanceOrNull();
        PNPlatformCallback platformCallbacks = pushSDK != null ? pushSDK.getPlatformCallbacks() : null;
        activity = platformCallbacks != null ? platformCallbacks.platformActivity() : null;
      }
    }

    if (activity != null) {
      activityLifecycleListener.onActivityResumed(activity);
    }
  }

  /**
   * Executes [pendingAction] and removes [statement] from the current listeners list
   * This is called when the actual activity lifecycle callback is invoked
   */
  public static Unit invokeAndRemovePending(Function1<? super Activity, Unit> pendingAction, String statement, Activity activity) {
    SdkLogHolder.logger
    .verbose("[" + ActivityLifecycleObserver.TAG + "] Executing onNextAvailableActivity for " + pendingAction);
    // A null result means the key was already removed and another path has taken this callback.
    // Returning here prevents a second invocation.
    if (ActivityLifecycleObserver.activityListeners.remove(statement) == null) {
      return Unit.INSTANCE;
    }
    pendingAction.invoke(activity);
    return Unit.INSTANCE;
  }

}
