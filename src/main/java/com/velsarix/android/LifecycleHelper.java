/*
 * Connects the SDK to the app lifecycle. postHelperTask schedules work on the main thread that
 * first registers the activity observer and then adds a process-level foreground observer.
 */
package com.velsarix.android;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

public abstract class LifecycleHelper {

  public static void postHelperTask(final PushSDK pushSDK) {
    // Both steps run on the main thread, which androidx Lifecycle requires for addObserver.
    PNHelpers.runOnMainThread(
      () -> {
        ActivityCallbacks.registerLifecycleCallbacks(pushSDK);
        addForegroundObserver(pushSDK);
      }
    );
  }

  // region LifecycleObserver
  public static void addForegroundObserver(PushSDK pushSDK) {
    // This method has no guard, so each call adds another PNForegroundLifecycleListener.
    LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.Companion.get();
    lifecycleOwner.getLifecycle().addObserver(
            new PNForegroundLifecycleListener(pushSDK)
    );
  }

  // endregion

}
