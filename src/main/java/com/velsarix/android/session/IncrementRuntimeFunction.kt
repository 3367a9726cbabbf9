package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer

/**
 * Timer callback that adds one to the stored session runtime on every tick.
 */
internal class IncrementRuntimeFunction(
    private val receiver: ImmediateSessionStore
) : (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        // Each tick adds 1 to the stored runtime,
        // so three ticks turn 5 into 8.
        val store = receiver
        val runtime = store.config.getLong("runtime", null)
        store.config.putValue("runtime", runtime + 1L)
    }
}
