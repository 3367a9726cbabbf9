/*
 * Handles a tapped notification or notification action. processIntent builds an interaction from
 * the intent and first offers the destination URI to the client's lifecycle callback. It then
 * branches on the action identifier: a default tap opens the destination unless the client handled
 * it and records a click, a dismiss only logs, and a custom action is read from the intent extras.
 * For custom actions, the notification is cancelled and, for OPEN_URL, the destination is opened
 * and recorded as a click with its action ID. Events are copied into a PNTrackedEvent in
 * sendTrackedEvent and reach the SDK's event manager only while an SDK instance exists.
 */
package com.velsarix.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velsarix.android.enums.PNNotificationActionType
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.extensions.encodingJson
import com.velsarix.android.extensions.toJsonArray
import com.velsarix.android.extensions.toJsonObject
import com.velsarix.android.models.PNNotificationInteraction
import com.velsarix.android.models.PNTrackedEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import java.util.HashMap

class PNNotificationOpenedProcessor {
    companion object {
        private const val TAG = "PNNotificationOpenedProcessor"

        @JvmStatic
        fun processInteractionDestination(pnInteraction: PNNotificationInteraction) {
            SdkLogHolder.logger.verbose("[$TAG] Activating intent for: ${pnInteraction.intent}")

            val context = pnInteraction.context

            // Explicitly start a VIEW activity for the notification destination
            val actionIntent = Intent(Intent.ACTION_VIEW, pnInteraction.intent.data)
            // The new intent carries only the data URI of the original. NEW_TASK is required
            // because the context need not be an activity, and CLEAR_TOP with SINGLE_TOP reuses an
            // existing instance of the target rather than stacking a copy.
            actionIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            try {
                // When no activity can handle the URI, or starting it throws, execution falls
                // through to the ActivityNotFound warning below.
                if (actionIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(actionIntent)
                    return
                }
            } catch (e: Exception) {
                SdkLogHolder.logger.error(e.stackTraceToString())
            }
            SdkLogHolder.logger.warn(
                    "ActivityNotFound - Notification action ${pnInteraction.notification.getId()} not found"
            )
        }

        fun processIntent(context: Context, intent: Intent) {
            // Returns silently when the factory cannot build an interaction from the intent.
            val pnInteraction = PNNotificationInteraction.Factory
                    .fromReceivedIntent(context, intent) ?: return

            val sdk = PushSDK.instanceOrNull
            val clientCallbacks = sdk?.notificationLifecycleCallbacks

            // Forward notification destination to client if implemented
            var handledByClient = false
            try {
                // A dismissal, by either its identifier or its action type, is never offered to
                // the client.
                if (pnInteraction.actionIdentifier != "pn_action_dismiss" &&
                        pnInteraction.action?.type != PNNotificationActionType.DISMISS) {
                    val notificationDestination = pnInteraction.intent.data
                    // The client is asked only when there is both a destination URI and registered
                    // callbacks; its boolean return decides whether the SDK skips opening the
                    // destination itself.
                    if (notificationDestination != null && clientCallbacks != null) {
                        handledByClient = clientCallbacks.onPushSDKDidReceiveNotificationDestination(
                                notificationDestination.toString(), pnInteraction
                        )
                    }
                }
            } catch (e: Throwable) {
                // Guard against unexpected exceptions in client callback implementations
                SdkLogHolder.logger.error("[$TAG] Exception encountered in client callback: $e")
            }

            // If the callback threw, handledByClient stays false, so the SDK still opens the
            // destination.
            if (handledByClient) {
                SdkLogHolder.logger.verbose("[$TAG] Notification intent handled by the client.")
            }

            when (pnInteraction.actionIdentifier) {
                "pn_action_default" -> {

                    SdkLogHolder.logger.verbose(
                            "[$TAG] Processing default ${PNNotificationActionType.OPEN_URL.name} interaction"
                    )

                    if (!handledByClient) {
                        processInteractionDestination(pnInteraction)
                    }
                    // A default tap is recorded as a click even when the client handled the
                    // navigation, with no action ID attached.
                    sendTrackedEvent(context, PNTrackedEventAction.NOTIFICATION_CLICK, pnInteraction.notification.data, null)
                }
                "pn_action_dismiss" -> {

                    // A standard dismissal only logs: it neither cancels anything nor records an
                    // event.
                    SdkLogHolder.logger.verbose(
                            "[$TAG] Processing default ${PNNotificationActionType.DISMISS.name} interaction"
                    )
                }
                else -> {
                    // A custom action without extras cannot carry its click behaviour, so
                    // processing stops here without recording an event.
                    val extras = pnInteraction.intent.extras ?: run {
                        SdkLogHolder.logger.warn("[$TAG] Encountered intent without extras. ${pnInteraction.intent}")
                        return
                    }
                    SdkLogHolder.logger.verbose("[$TAG] Processing custom ${pnInteraction.type.name} interaction")

                    // Custom notification action type
                    val actionType: PNNotificationActionType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getSerializable overload is used; older versions
                        // use the deprecated call with a safe cast, which gives null for a value
                        // of another type.
                        extras.getSerializable("pn_click_behavior", PNNotificationActionType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable("pn_click_behavior") as? PNNotificationActionType
                    }

                    if (actionType == null) {
                        SdkLogHolder.logger.warn(
                                "[$TAG] (${pnInteraction.notification.getId()}) Missing action ID in custom action intent"
                        )
                        return
                    }

                    // Dismiss the notification now that we've interacted with it
                    val notificationManager = pnInteraction.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancelled by collapse key, so this must match the ID the notification was
                    // posted under.
                    notificationManager.cancel(pnInteraction.notification.getCollapseKey())

                    // Map action to an analytics event
                    val notificationEvent = when (actionType) {
                        // A custom dismiss maps to no event, so nothing is sent for it.
                        PNNotificationActionType.DISMISS -> {
                            SdkLogHolder.logger.debug(
                                    "[$TAG] Received custom dismiss " +
                                    "event for notification ${pnInteraction.notification.getId()}"
                            )

                            null
                        }
                        PNNotificationActionType.OPEN_URL -> {
                            if (!handledByClient) {
                                processInteractionDestination(pnInteraction)
                            }
                            PNTrackedEventAction.NOTIFICATION_CLICK
                        }
                    }

                    // Forward to tracked event manager
                    notificationEvent?.let {
                        // Unlike the default tap, the custom action's identifier is passed on and
                        // stored as action_id.
                        sendTrackedEvent(context, it, pnInteraction.notification.data, pnInteraction.actionIdentifier)
                    }
                }
            }
        }

        private fun sendTrackedEvent(context: Context, event: PNTrackedEventAction, metadata: HashMap<String, JsonElement>, pnActionID: String?) {
            // Sending any tracked events for notification interactions
            PushSDK.instanceOrNull?.let {
                SdkLogHolder.logger.verbose("[$TAG] Sending ${event.name} event for notification ${metadata["notification_id"]}")

                val materializedEvent = PNTrackedEvent.create(context, event)

                metadata.forEach { entry ->
                    val key = entry.key
                    val value = entry.value

                    // A failed conversion skips only that entry; the remaining metadata is still
                    // copied.
                    runCatching {
                        materializedEvent.data[key] = when {
                            // Entries are JsonElement values, so non-primitive elements and string
                            // primitives are copied unchanged, and other primitives go through the
                            // later branches.
                            value !is JsonPrimitive || value.isString -> value
                            value is List<*> -> (value as List<Any?>).toJsonArray()
                            value is Map<*, *> -> (value as Map<Any?, Any?>).toJsonObject()
                            value == null -> JsonNull
                            else -> encodingJson.encodeToJsonElement(JsonElement.serializer(), value)
                        }
                    }
                }

                if (pnActionID != null) {
                    // pnActionID is a String, so it is stored as a JSON string primitive.
                    materializedEvent.data["action_id"] = when (pnActionID as Any) {
                        is List<*> -> (pnActionID as List<Any?>).toJsonArray()
                        is Map<*, *> -> (pnActionID as Map<*, *>).toJsonObject()
                        else -> JsonPrimitive(pnActionID)
                    }
                }

                it.eventManager.track(materializedEvent)
            }
        }
    }
}
