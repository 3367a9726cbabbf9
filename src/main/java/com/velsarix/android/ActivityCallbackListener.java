/*
 * Adapts a Kotlin function into an ActivityLifecycleListener: every resume passes the activity to
 * the function, and pauses are ignored. ActivityCallbacks uses it to run queued work when an
 * activity becomes available.
 */
package com.velsarix.android;

import android.app.Activity;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityCallbackListener implements ActivityLifecycleListener {

  @NonNull
  public final Function1<? super Activity, Unit> callback;

  public ActivityCallbackListener(@NonNull Function1<? super Activity, Unit> callback) {
    this.callback = callback;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    callback.invoke(activity);
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }
}
