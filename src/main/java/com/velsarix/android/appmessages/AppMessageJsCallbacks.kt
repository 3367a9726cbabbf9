/*
 * Receives messages that an app message's web content sends through the JavaScript interface and
 * routes them for the bound message. Internal window-resize responses resize the view from dp
 * values. Action identifiers cause dismissal, event tracking and lifecycle callbacks, and may lead
 * to manager.handleInteraction. Messages that could not be decoded are reported to the lifecycle
 * callbacks and logged.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNHelpers
import com.velsarix.android.callbacks.PNAppMessageViewJavascriptInterfaceCallbacks
import com.velsarix.android.enums.PNAppMessageActionIdentifier
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNAppMessageInteractionType
import com.velsarix.android.models.PNAppMessageInternalResponse
import com.velsarix.android.models.PNTrackedEvent
import com.velsarix.android.models.ResponseSource
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

internal class AppMessageJsCallbacks(
    private val view: AppMessageView,
    private val manager: AppMessageController,
    private val appMessage: PNAppMessage
) : PNAppMessageViewJavascriptInterfaceCallbacks {
    override fun appMessageViewDidFailToDecodeJavascriptMessage(data: String, error: Throwable) {
        // The undecodable raw string is forwarded together with the message this instance is bound
        // to.
        manager.pushSdk.appMessageLifecycleCallbacks?.onPushSDKDidFailToProcessMessage(data, appMessage)
        SdkLogHolder.logger.error("[k] Error encountered while attempting to decode a JavascriptInterface message: ${error.message}. $data")
    }

    override fun appMessageViewDidReceiveJavascriptInternalMessage(response: PNAppMessageInternalResponse) {
        when (response.source) {
            ResponseSource.WINDOW_RESIZE -> {
                SdkLogHolder.logger.verbose("[${AppMessageView.TAG}] Executing processWindowResizeEvent: $response")

                // JS sends sizes in dp. For example, a payload of {"rect":{"height":120.5}} gives
                // 120.5, which truncates to 120 before dpToPixels converts it.
                val height = valueAtPath(response.data, "payload.rect.height") { obj, key ->
                    obj[key]?.jsonPrimitive?.double
                }
                if (height != null) {
                    // A height is applied together with the view's screenWidth; if a width also
                    // arrives, the second call below replaces that width.
                    view.onLayoutChanged(view.screenWidth, PNHelpers.dpToPixels(height.toInt()).toInt())
                }

                val width = valueAtPath(response.data, "payload.rect.width") { obj, key ->
                    obj[key]?.jsonPrimitive?.double
                }
                if (width != null) {
                    // When no height is present, screenHeight fills in the height.
                    view.onLayoutChanged(PNHelpers.dpToPixels(width.toInt()).toInt(), height?.let { PNHelpers.dpToPixels(it.toInt()).toInt() } ?: view.screenHeight)
                }
            }
            else -> Unit
        }
    }

    // Walks nested JSON objects along the path's keys and reads the value under the last key
    private fun <T> valueAtPath(data: Any?, path: String, read: (JsonObject, String) -> T?): T? {
        // A blank path returns null without walking the data.
        if (path.isBlank()) return null
        // Reversing lets removeLastOrNull pop keys in path order. For example,
        // "payload.rect.height" becomes [height, rect, payload], which pops payload, then rect,
        // then height.
        val keys = path.split('.').reversed().toMutableList()
        var current = data
        var key = keys.removeLastOrNull()
        while (key != null) {
            // Any step that is not a JsonObject, including a missing key, ends the walk with null.
            val obj = current as? JsonObject ?: break
            if (keys.isEmpty()) {
                // Exceptions from read, such as jsonPrimitive on a non-primitive or double on a
                // non-numeric value, turn into null.
                return try {
                    read(obj, key)
                } catch (e: Throwable) {
                    null
                }
            }
            current = obj[key]
            key = keys.removeLastOrNull()
        }
        return null
    }

    override fun appMessageViewDidReceiveJavascriptMessage(interaction: PNAppMessageInteraction) {
        SdkLogHolder.logger.verbose("${interaction.data}")
        val currentListener = manager.activeController
        // Without an active controller, no interaction is dispatched.
        if (currentListener == null) {
            SdkLogHolder.logger.critical("[k] No current app message listeners")
            return
        }
        when (interaction.id) {
            PNAppMessageActionIdentifier.PAGE_LOAD_COMPLETED -> {
                val handler = manager.activeController
                if (handler == null) {
                    SdkLogHolder.logger.warn("[k] PageLoadCompleted event received with no active PNAppMessageView. ${interaction.data}")
                } else {
                    handler.onPageLoadCompleted()
                }
            }
            PNAppMessageActionIdentifier.IAM_PRIMARY,
            PNAppMessageActionIdentifier.IAM_SECONDARY -> {
                // Primary and secondary actions dismiss first, then track a click, or a close
                // event if the interaction type is CLOSE and close events are enabled.
                manager.dismissCurrent(false)

                if (interaction.type != PNAppMessageInteractionType.CLOSE) {
                    val event = PNTrackedEvent.create(manager.context, PNTrackedEventAction.IAM_CLICK)
                    event.applyAppMessageData(appMessage)
                    manager.eventTracker.track(event)
                } else if (manager.pushSdk.settings.appConfig?.sdkIamCloseEventEnabled == true) {
                    val event = PNTrackedEvent.create(manager.context, PNTrackedEventAction.IAM_CLOSE)
                    event.applyAppMessageData(appMessage, didClickCloseButton = false)
                    manager.eventTracker.track(event)
                }

                // A callback returning true consumes the interaction; false, or no callbacks at
                // all (null), lets the manager handle it.
                if (manager.pushSdk.appMessageLifecycleCallbacks?.onPushSDKDidReceiveAppMessageInteraction(
                        interaction,
                        appMessage
                    ) != true
                ) {
                    manager.handleInteraction(interaction)
                }
            }

            PNAppMessageActionIdentifier.IAM_CLOSE -> {
                // A close dismisses the message, optionally tracks the close, and notifies the
                // callbacks; the callback result is ignored and handleInteraction is not called.
                manager.dismissCurrent(false)

                if (manager.pushSdk.settings.appConfig?.sdkIamCloseEventEnabled == true) {
                    val event = PNTrackedEvent.create(manager.context, PNTrackedEventAction.IAM_CLOSE)
                    event.applyAppMessageData(appMessage, didClickCloseButton = false)
                    manager.eventTracker.track(event)
                }

                manager.pushSdk.appMessageLifecycleCallbacks?.onPushSDKDidReceiveAppMessageInteraction(
                    interaction,
                    appMessage
                )
            }

            PNAppMessageActionIdentifier.NONE -> {
                // NONE is only forwarded and logged; nothing is dismissed or tracked.
                manager.pushSdk.appMessageLifecycleCallbacks?.onPushSDKDidReceiveAppMessageInteraction(
                    interaction,
                    appMessage
                )
                SdkLogHolder.logger.verbose("[k] External message received: ${interaction.data}")
            }
        }
    }

    override fun currentAppMessage(): PNAppMessage {
        return appMessage
    }
}
