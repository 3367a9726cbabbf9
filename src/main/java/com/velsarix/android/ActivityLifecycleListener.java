/*
 * Two-method contract for reacting to an activity's resume and pause; both methods receive a
 * non-null Activity.
 */
package com.velsarix.android;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleListener {
  void onActivityResumed(@NonNull Activity activity);

  void onActivityPaused(@NonNull Activity activity);
}
