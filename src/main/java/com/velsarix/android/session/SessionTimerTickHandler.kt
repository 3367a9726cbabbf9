package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer

/**
 * Timer callback that stores the current runtime of the session.
 */
internal class SessionTimerTickHandler(private val receiver: TimedSessionStore) : (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        val storage = receiver.config
        // Overwrites runtime with the shared elapsed runtime rather than adding to it, so the
        // latest total is what is stored.
        storage.putValue("runtime", timer.elapsedRuntime)
    }
}
