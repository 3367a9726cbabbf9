/*
 * Turns a push message into a live-activity model. fromRemoteMessage checks that pn_activity and
 * pn_data are both non-blank, parses pn_data as a JSON object and passes the map to fromData,
 * which needs an activity_id and flattens content-state into a ContentState. The instance keeps
 * the raw map, and its getters read fields from it again on every access, using a fallback or null
 * when a key is absent.
 */
package com.velsarix.android.models

import com.google.firebase.messaging.RemoteMessage
import com.velsarix.android.liveactivities.LiveActivityManager
import com.velsarix.android.util.JsonDefaults
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class PNLiveActivity(val data: Map<String, JsonElement>, val id: String, val contentState: ContentState) {
    val channelId: String
        get() {
            // A missing key or a JSON null falls back to the default channel, while an object or
            // array value makes jsonPrimitive throw.
            return data["channel_id"]?.jsonPrimitive?.contentOrNull
                ?: LiveActivityManager.DEFAULT_CHANNEL.identifier
        }

    val event: PNLiveActivityType
        get() {
            // A missing key yields UNKNOWN, as does a null result from fromValue.
            return data["event"]?.jsonPrimitive?.content?.let { PNLiveActivityType.fromValue(it) }
                ?: PNLiveActivityType.UNKNOWN
        }

    val eventId: String
        get() {
            return data["event_id"]?.jsonPrimitive?.content ?: ""
        }

    val handler: String?
        get() {
            return data["handler_name"]?.jsonPrimitive?.contentOrNull
        }

    // Dates are sent as seconds since the epoch
    val staleDate: Date?
        get() {
            // Seconds are multiplied by 1000 for the millisecond Date constructor, so 90 gives
            // 90000 ms. A value that is not a whole number gives null.
            return data["stale-date"]?.jsonPrimitive?.longOrNull?.let { Date(it * 1000) }
        }

    val dismissalDate: Date?
        get() {
            return data["dismissal-date"]?.jsonPrimitive?.longOrNull?.let { Date(it * 1000) }
        }

    companion object {
        fun fromRemoteMessage(payload: RemoteMessage): PNLiveActivity? {
            return if (this.isPNLiveActivityPayload(payload)) {
                // If pn_data is not a valid JSON object, decoding throws instead of returning
                // null.
                JsonDefaults.json.decodeFromString(
                    MapSerializer(String.serializer(), JsonElement.serializer()),
                    payload.data["pn_data"] as String,
                ).let { fromData(it) }
            } else {
                null
            }
        }

        fun fromData(data: Map<String, JsonElement>): PNLiveActivity? {
            // Only primitive entries are kept, as a boolean, a long or a string
            val contentState = data["content-state"]?.jsonObject?.let { jsonObject ->
                val map = LinkedHashMap<String, Any?>()
                for ((key, value) in jsonObject) {
                    // A JSON null passes this check, fails all three conversions and is stored as
                    // a null value. Nested objects and arrays are dropped.
                    if (value !is JsonPrimitive) continue
                    map[key] = value.jsonPrimitive.booleanOrNull
                        ?: value.jsonPrimitive.longOrNull
                        ?: value.jsonPrimitive.contentOrNull
                }
                map
            }.orEmpty()

            // Without activity_id there is no id, so the whole payload yields null even when other
            // fields are present.
            return data["activity_id"]?.jsonPrimitive?.content?.let {
                PNLiveActivity(
                    data,
                    it,
                    ContentState.builder()
                        .putAll(contentState)
                        .build(),
                )
            }
        }

        fun isPNLiveActivityPayload(payload: RemoteMessage): Boolean {
            return payload.data["pn_activity"].isNullOrBlank().not() && payload.data["pn_data"].isNullOrBlank().not()
        }
    }
}
