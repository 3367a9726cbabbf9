package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Timer callback that stores the current runtime of the session.
 */
internal class SessionTimerAdvanceHandler(store: Any) : FunctionReferenceImpl(
    1, store, TimedSessionStore::class.java, "sessionTimerDidAdvance",
    "sessionTimerDidAdvance(Lcom/velsarix/android/PNScheduledTimer;)V", 0
), (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        // The receiver is typed Any and cast on every tick, so anything but a TimedSessionStore
        // throws ClassCastException here.
        val storage = (receiver as TimedSessionStore).storage
        storage.set("runtime", timer.elapsedRuntime)
    }
}
