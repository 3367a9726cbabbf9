package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer

/**
 * Timer callback that stores the current runtime of the session.
 */
internal class SessionTimerAdvanceHandler(private val receiver: Any) : (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        // The receiver is typed Any and cast on every tick, so anything but a TimedSessionStore
        // throws ClassCastException here.
        val storage = (receiver as TimedSessionStore).config
        storage.putValue("runtime", timer.elapsedRuntime)
    }
}
