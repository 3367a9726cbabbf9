package net.sydalor.android.dispatch2

import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.event.api.model.ClientInfo
import java.util.Date

/**
 * Represents an event that is tracked
 *
 * @property eventName The name of the tracked event
 * @property eventProperties The properties of the tracked event
 * @property clientInfo Information about the client
 * @property viewId The view that the user is currently on when the event is tracked
 * @property eventType The type of the tracked event
 * @property time The time of the tracked event
 */
data class TrackedEvent(
    val eventName: String,
    val eventProperties: EventProperties?,
    val clientInfo: ClientInfo,
    val viewId: String?,
    val eventType: EventType,
    val time: Date
)
