/*
 * Metadata attached to tracked events, written by PNTrackedEventMetaSerializer. create fills
 * application, system, sdk and event from their own factories and leaves source null;
 * PNTrackedEvent.create calls it for each new event.
 */
package com.velsarix.android.models

import com.velsarix.android.serializers.PNTrackedEventMetaSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PNTrackedEventMetaSerializer::class)
data class PNTrackedEventMeta(
    val application: PNTrackedEventApplication? = null,
    val system: PNTrackedEventSystem? = null,
    val sdk: PNTrackedEventSdk? = null,
    val event: PNTrackedEventVersion? = null,
    val source: PNTrackedEventSource? = null,
) {
    companion object {
        fun create(): PNTrackedEventMeta = PNTrackedEventMeta(
            application = PNTrackedEventApplication.create(),
            system = PNTrackedEventSystem.create(),
            sdk = PNTrackedEventSdk.create(),
            event = PNTrackedEventVersion.create(),
        )
    }
}
