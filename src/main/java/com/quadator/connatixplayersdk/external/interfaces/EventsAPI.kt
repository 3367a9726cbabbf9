/*
 * Player event subscription contract: add or remove EventTypes one, several or all at a time.
 * Reported events reach onPlayerEvent.
 */
package com.quadator.connatixplayersdk.external.interfaces

import com.quadator.connatixplayersdk.external.models.EventType
import com.quadator.connatixplayersdk.external.models.PlayerEvent

interface EventsAPI {
    var onPlayerEvent: ((PlayerEvent) -> Unit)?

    fun listenFor(event: EventType)

    fun listenForAllEvents()

    fun listenForMore(events: List<EventType>)

    fun remove(event: EventType)

    fun removeAllEvents()
}
