/*
 * Public push-notification API covering eligibility and subscription queries, the native
 * permission prompt, and pausing or resuming notifications. Pause state is a boolean stored under
 * SOFT_UNSUBSCRIBE_STATUS in the settings storage. pause and resume flip that flag and track an
 * event only when the value actually changes. Queries return null when there is no SDK instance.
 * Actions are deferred until the SDK is configured, and pause and resume run only for a subscribed
 * user.
 */
package com.velsarix.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velsarix.android.enums.PNSettingsKey;
import com.velsarix.android.enums.PNSubscriberStatus;
import com.velsarix.android.enums.PNTrackedEventAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PushNotificationsImpl implements PushNotifications {

  @Override
  public @Nullable Boolean isEligibleToPrompt() {
    PushSDK pushSDK = PushSDK.Companion.getInstanceOrNull();
    if (pushSDK == null) {
      return null;
    }

    // Returns true only when the SDK is loaded and enabled, UDR is off, the user is not
    // subscribed, the status is neither DENIED nor DISMISSED, and the user is not paused. Any
    // failing condition gives false.
    return pushSDK.isLoaded() && pushSDK.isEnabled()
      && !pushSDK.getSettings().isUdrEnabled()
      && !pushSDK.getSettings().isSubscribed()
      && pushSDK.getSettings().getAuthorizationStatus() != PNSubscriberStatus.DENIED
      && pushSDK.getSettings().getAuthorizationStatus() != PNSubscriberStatus.DISMISSED
      && !pushSDK.getSettings().storage.preferences.getBoolean(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), false);
  }

  @Override
  public void showPermissionPrompt(@NonNull Function3<? super PNSubscriberStatus, ? super String, ? super String, Unit> callback) {
    PushSDK.Companion.executeWhenConfigured((pushSDK) -> {
      PushSDK.Companion.showNativeNotificationPermissionPrompt((granted, response, error) -> {
        // The callback receives the status read from settings after the prompt, not the granted
        // flag. Response and error are reduced to the enum name and the message, or null.
        callback.invoke(pushSDK.getSettings().getAuthorizationStatus(), response != null ? response.name() : null, error != null ? error.getMessage() : null);
        return Unit.INSTANCE;
      });
      return Unit.INSTANCE;
    });
  }

  @Override
  public @Nullable Boolean isSubscribed() {
    PushSDK pushSDK = PushSDK.Companion.getInstanceOrNull();
    PNSettingsManager pnSettingsManager = pushSDK != null ? pushSDK.getSettings() : null;

    // null means there is no SDK instance, which is different from false, meaning not subscribed.
    return pnSettingsManager != null
      ? pnSettingsManager.isSubscribed()
      : null;
  }

  @Override
  public void pause() {
    executeWhenConfigured((instance) -> {
      // If the user is already paused, the method returns without tracking a duplicate
      // SOFT_UNSUBSCRIBE event.
      if (instance.getSettings().storage.preferences.getBoolean(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), false)) {
        SdkLogHolder.logger.info("The user is already in soft unsubscribe status.");
        return Unit.INSTANCE;
      }

      SdkLogHolder.logger.info("The user's notifications have been paused.");
      instance.getEventManager().trackEvent(PNTrackedEventAction.SOFT_UNSUBSCRIBE, null);
      instance.getSettings().storage.putValue(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), true);
      return Unit.INSTANCE;
    });
  }

  @Override
  public @Nullable Boolean isPaused() {
    PushSDK pushSDK = PushSDK.Companion.getInstanceOrNull();

    if (pushSDK == null) {
      return null;
    }

    PNSettingsManager pnSettingsManager = pushSDK.getSettings();

    if (pnSettingsManager == null) {
      return null;
    }

    // A missing key reads as false, so a user who was never paused counts as not paused.
    return pnSettingsManager.storage.preferences.getBoolean(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), false);
  }

  @Override
  public void resume() {
    executeWhenConfigured((instance) -> {
      // If the user is not paused there is nothing to resume, so no SOFT_RESUBSCRIBE event is
      // tracked.
      if (!instance.getSettings().storage.preferences.getBoolean(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), false)) {
        SdkLogHolder.logger.info("The user is not in a soft unsubscribe status.");
        return Unit.INSTANCE;
      }

      SdkLogHolder.logger.info("The user's notifications have been resumed.");
      instance.getEventManager().trackEvent(PNTrackedEventAction.SOFT_RESUBSCRIBE, null);
      // Stores false rather than removing the key; every read here treats false and a missing key
      // the same way.
      instance.getSettings().storage.putValue(PNSettingsKey.SOFT_UNSUBSCRIBE_STATUS.getKey(), false);
      return Unit.INSTANCE;
    });
  }


  /**
   * Runs [callback] once the SDK is configured, but only for a subscribed user.
   */
  public static void executeWhenConfigured(@NonNull Function1<? super PushSDK, Unit> callback) {
    PushSDK.Companion.executeWhenConfigured((pushSDK) -> {
      // Gate for pause and resume: for an unsubscribed user the callback is dropped with a warning
      // instead of run.
      if (!pushSDK.getSettings().isSubscribed()) {
        SdkLogHolder.logger.warn("User is not currently subscribed and can not use this method.");
        return Unit.INSTANCE;
      }
      callback.invoke(pushSDK);
      return Unit.INSTANCE;
    });
  }


}
