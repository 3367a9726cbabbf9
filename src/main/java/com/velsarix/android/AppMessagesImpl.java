/*
 * Routes app-message triggers and interactions to the SDK's AppMessageController. Each method
 * defers its work through executeWhenConfiguredIfEnabledWithConfig. Inside the deferred block it
 * checks the configuration's app-messages flag and logs an error instead of acting when the flag
 * is off. A null controller is skipped without any log.
 */
package com.velsarix.android;

import androidx.annotation.NonNull;

import com.velsarix.android.appmessages.AppMessageController;
import com.velsarix.android.models.PNAppMessageInteraction;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class AppMessagesImpl implements AppMessages {

  @Override
  public void trigger(@NotNull String trigger, @NotNull @NonNull String data) {
    PushSDK.Companion.executeWhenConfiguredIfEnabledWithConfig(
            (pushSDK, config) -> {
              // The flag is checked inside the deferred block, against the config passed to it,
              // not at the moment trigger is called.
              if (!config.getAppMessagesEnabled()) {
                SdkLogHolder.logger.error("App Messages are not currently enabled for this application");
                return Unit.INSTANCE;
              }

              AppMessageController controller = pushSDK.getAppMessageController();

              if (controller != null) {
                // The trigger name and its data are forwarded together as one condition.
                controller.onConditionMet(trigger, data);
              }

              return Unit.INSTANCE;
            }
    );
  }

  @Override
  public void _platformBridgeProcessInteraction(@NotNull @NonNull PNAppMessageInteraction interaction) {
    PushSDK.Companion.executeWhenConfiguredIfEnabledWithConfig(
            (pushSDK, config) -> {
              if (!config.getAppMessagesEnabled()) {
                SdkLogHolder.logger.error("App Messages are not currently enabled for this application");
                return Unit.INSTANCE;
              }

              AppMessageController controller = pushSDK.getAppMessageController();

              if (controller != null) {
                controller.handleInteraction(interaction);
              }
              return Unit.INSTANCE;
            });
  }

  @Override
  public void trigger(@NotNull @NonNull HashMap<String, String> attrs) {
    PushSDK.Companion.executeWhenConfiguredIfEnabledWithConfig(
            (pushSDK, config) -> {
              if (!config.getAppMessagesEnabled()) {
                SdkLogHolder.logger.error("App Messages are not currently enabled for this application");
                return Unit.INSTANCE;
              }

              // Each map entry goes to the controller as a separate condition, with the key as
              // trigger and the value as data. An empty map does nothing. The delivery order
              // follows HashMap iteration, not insertion order.
              for (Map.Entry<String, String> entry : attrs.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // The controller is fetched again for every entry, so a null controller skips each
                // entry in turn rather than ending the loop.
                AppMessageController controller = pushSDK.getAppMessageController();

                if (controller != null) {
                  controller.onConditionMet(key, value);
                }
              }

              return Unit.INSTANCE;
            }
    );
  }
}
