package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Timer callback that adds one to the stored session runtime on every tick.
 */
internal class IncrementRuntimeFunction(
    store: ImmediateSessionStore
) : FunctionReferenceImpl(
    1, store, ImmediateSessionStore::class.java, "incrementSessionRuntime",
    "incrementSessionRuntime(Lcom/velsarix/android/PNScheduledTimer;)V", 0
), (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        // The receiver must be an ImmediateSessionStore. Each tick adds 1 to the stored runtime,
        // so three ticks turn 5 into 8.
        val store = receiver as ImmediateSessionStore
        val runtime = store.runtimeStorage.getLong("runtime", null)
        store.runtimeStorage.set("runtime", runtime + 1L)
    }
}
