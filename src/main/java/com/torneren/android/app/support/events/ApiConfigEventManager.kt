/*
 * Holds one process-wide shared flow of ApiConfigEvent. Producers call the suspending emit, and
 * collectors subscribe to events.
 */
package com.torneren.android.app.support.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ApiConfigEventManager {
    // Replays the latest config to new collectors
    private val mutableEvents = MutableSharedFlow<ApiConfigEvent>(replay = 1)

    /**
     * Read-only view, so outside code can collect but only emit can publish.
     */
    val events = mutableEvents.asSharedFlow()

    suspend fun emit(event: ApiConfigEvent) {
        mutableEvents.emit(event)
    }
}
