package com.velsarix.android.models

import android.content.Context
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.enums.PNTrackedEventAction
import java.util.Objects
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * One SDK event as it is queued and sent. Two events count as the same event (hashCode) when their
 * action, data and token match, whatever their id and time.
 */
@Serializable
class PNTrackedEvent internal constructor(
    @SerialName("event_id") val eventId: String = UUID.randomUUID().toString(),
    internal val action: PNTrackedEventAction,
    var data: MutableMap<String, JsonElement> = HashMap(),
    var token: String? = null,
    @SerialName("anonymous_id") var anonymousId: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val meta: PNTrackedEventMeta? = null,
    @SerialName("send_attempt_count") var sendAttemptCount: Int = 0,
    val endpoint: String = DEFAULT_ENDPOINT,
) {
    /** Called before each send: counts the attempt and stamps the subscriber's ids. */
    fun willSend(settings: PNSettingsManager, context: Context) {
        sendAttemptCount += 1
        token = token ?: settings.token
        anonymousId = settings.anonymousId
    }

    /** Names the app message (and its first schedule) the event is about. */
    internal fun applyAppMessageData(appMessage: PNAppMessage, notShownReason: String? = null, didClickCloseButton: Boolean? = null) {
        data["app_message_id"] = JsonPrimitive(appMessage.id)
        appMessage.schedules.firstOrNull()?.let { data["app_message_schedule_id"] = JsonPrimitive(it.id) }
        notShownReason?.let { data["reason"] = JsonPrimitive(it) }
        didClickCloseButton?.let { data["did_click_close_button"] = JsonPrimitive(it) }
    }

    override fun hashCode(): Int = Objects.hash(action, data, token)

    override fun equals(other: Any?): Boolean = other is PNTrackedEvent && other.eventId == eventId

    companion object {
        const val DEFAULT_ENDPOINT = "https://events.example/event-stream"

        internal fun create(context: Context, action: PNTrackedEventAction): PNTrackedEvent =
            PNTrackedEvent(action = action, meta = PNTrackedEventMeta.create())
    }
}
