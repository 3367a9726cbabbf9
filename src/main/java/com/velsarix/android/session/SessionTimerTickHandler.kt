package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Timer callback that stores the current runtime of the session.
 */
internal class SessionTimerTickHandler(store: TimedSessionStore) : FunctionReferenceImpl(
    1, store, TimedSessionStore::class.java, "sessionTimerDidAdvance",
    "sessionTimerDidAdvance(Lcom/velsarix/android/PNScheduledTimer;)V", 0
), (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        val storage = (receiver as TimedSessionStore).storage
        // Overwrites runtime with the shared elapsed runtime rather than adding to it, so the
        // latest total is what is stored.
        storage.set("runtime", timer.elapsedRuntime)
    }
}
