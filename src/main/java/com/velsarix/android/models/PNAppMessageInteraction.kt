/*
 * Builds a serializable record of a user's interaction with an in-app message from its JSON
 * payload, and reads values back out of that payload by dotted key paths. fromData takes the
 * action id and type from a nested "iam_action" object and falls back to NONE for both when that
 * object is absent. createForCloseInteraction always uses NONE and an empty payload. Both
 * factories take the app message id and the first schedule's id, or 0 when there are no schedules.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.PNAppMessageActionIdentifier
import com.velsarix.android.extensions.extractValueOrNull
import com.velsarix.android.extensions.toJsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
data class PNAppMessageInteraction(
    @SerialName("") val id: PNAppMessageActionIdentifier,
    val type: PNAppMessageInteractionType,
    val appMessageId: Int,
    val appMessageScheduleId: Long,
    @SerialName("raw") val data: JsonObject
) {
    /**
     * Resolved once at construction through get. It is null when either level of the path is
     * missing or the value does not decode as a String.
     */
    val landingURL: String? = get("iam_action.landing_url")

    companion object {
        internal fun fromData(data: JsonObject, appMessage: PNAppMessage): PNAppMessageInteraction {
            val inAppMessageAction = data["iam_action"] as? JsonObject

            return if (inAppMessageAction != null) {
                // contentOrNull yields null for a JSON null literal, and that null is what
                // fromValue receives.
                val actionId = (inAppMessageAction[""] as JsonPrimitive).contentOrNull
                val actionTypeString = (inAppMessageAction["type"] as JsonPrimitive).contentOrNull

                PNAppMessageInteraction(
                    id = PNAppMessageActionIdentifier.fromValue(actionId),
                    type = PNAppMessageInteractionType.fromValue(actionTypeString),
                    appMessageId = appMessage.id,
                    appMessageScheduleId = appMessage.schedules.firstOrNull()?.id ?: 0,
                    data = data
                )
            } else {
                PNAppMessageInteraction(
                    id = PNAppMessageActionIdentifier.NONE,
                    type = PNAppMessageInteractionType.NONE,
                    appMessageId = appMessage.id,
                    appMessageScheduleId = appMessage.schedules.firstOrNull()?.id ?: 0,
                    data = data
                )
            }
        }

        internal fun createForCloseInteraction(appMessage: PNAppMessage): PNAppMessageInteraction {
            return PNAppMessageInteraction(
                id = PNAppMessageActionIdentifier.NONE,
                type = PNAppMessageInteractionType.NONE,
                appMessageId = appMessage.id,
                appMessageScheduleId = appMessage.schedules.firstOrNull()?.id ?: 0,
                data = mapOf<String, String>().toJsonObject().jsonObject
            )
        }
    }

    inline fun <reified T> get(keyPath: String): T? {
        if (keyPath.isBlank()) {
            return null
        }

        // The path is reversed so that removeLastOrNull pops segments in their written order. For
        // example, "iam_action.landing_url" becomes ["landing_url", "iam_action"], so "iam_action"
        // is processed first.
        val keys = keyPath.split('.').reversed()
        // Copied so that keys can be removed even when reversed() returns a read-only list
        var keysAsMutableList = keys.toMutableList()
        var jsonObjToProcess: JsonObject? = data

        var currentKey = keysAsMutableList.removeLastOrNull()

        while (currentKey != null) {
            val jsonObj = jsonObjToProcess ?: return null

            // No keys remain, so currentKey is the final segment and its value is decoded as T
            // inside extractValueOrNull.
            if (keysAsMutableList.isEmpty()) {
                return extractValueOrNull {
                    Json.decodeFromJsonElement(jsonObj[currentKey]!!)
                }
            }

            // A non-object intermediate value becomes null here, which makes the next iteration
            // return null.
            jsonObjToProcess = jsonObj[currentKey] as? JsonObject
            currentKey = keysAsMutableList.removeLastOrNull()
        }

        return null
    }

    /**
     * The payload is flattened to its JSON text so that the map holds only plain values.
     */
    fun toSimpleObject(): Map<String, *> {
        return mapOf(
            "" to id.value,
            "type" to type.key,
            "appMessageId" to appMessageId,
            "appMessageScheduleId" to appMessageScheduleId,
            "data" to data.toString()
        )
    }
}
