/*
 * Persists the tracker's event queue. Each time the delegated trackedEventQueue property is
 * assigned a list not equal to the old one, it encodes the current queue as a JSON array with
 * settings.json. It then stores the result under the TRACKED_EVENT_QUEUE key.
 */
package com.velsarix.android

import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.models.PNTrackedEvent
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.encodeToString

internal class TrackedEventQueueObserver(
    private val tracker: EventTracker,
    initialValue: ArrayList<PNTrackedEvent>
) :
    ObservableProperty<ArrayList<PNTrackedEvent>>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: ArrayList<PNTrackedEvent>,
        newValue: ArrayList<PNTrackedEvent>
    ) {
        // ArrayList equality compares elements in order, so assigning a list equal to the current
        // one skips the storage write.
        if (oldValue == newValue) return

        // Persist the queue so it can be rehydrated later
        with(tracker) {
            settings.storage.putValue(
                PNSettingsKey.TRACKED_EVENT_QUEUE.key,
                settings.json.encodeToString(trackedEventQueue.toTypedArray())
            )
        }
    }
}
