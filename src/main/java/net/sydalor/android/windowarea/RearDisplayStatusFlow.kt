/*
 * Bridges rear-display status callbacks into a coroutine producer. rearDisplayStatus registers a
 * status consumer and a presentation-status consumer through the controller's field d. It then
 * suspends until the channel is closed or cancelled, and only then runs its close handler.
 * removeRearDisplayListeners removes such a pair through the same field.
 */
package net.sydalor.android.windowarea

import androidx.window.area.WindowAreaControllerImpl
import androidx.window.extensions.area.ExtensionWindowAreaStatus
import androidx.window.extensions.core.util.function.Consumer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import net.sydalor.android.tasks.l

// Registers both rear display listeners and keeps them until the producer is closed.
suspend fun ProducerScope<Any>.rearDisplayStatus(impl: WindowAreaControllerImpl) {
    // The two consumers created here are the same instances passed to the close handler.
    val statusConsumer = RearDisplayStatusConsumer(0, impl, this)
    val presentationConsumer = RearDisplayPresentationStatusConsumer(impl, this)
    impl.d.addRearDisplayStatusListener(statusConsumer as Consumer<Int>)
    impl.d.addRearDisplayPresentationStatusListener(presentationConsumer as Consumer<ExtensionWindowAreaStatus>)
    // awaitClose keeps this function suspended, and the listeners registered, until the channel is
    // closed or the collector cancels. The handler then runs once.
    awaitClose { l(impl, statusConsumer, 19, presentationConsumer).invoke() }
}

object RearDisplayStatusFlow {
    fun removeRearDisplayListeners(
        impl: WindowAreaControllerImpl,
        statusConsumer: RearDisplayStatusConsumer,
        presentationConsumer: RearDisplayPresentationStatusConsumer
    ) {
        // The casts match those used at registration, so each consumer is removed under the same
        // Consumer type it was added with.
        impl.d.removeRearDisplayStatusListener(statusConsumer as Consumer<Int>)
        impl.d.removeRearDisplayPresentationStatusListener(presentationConsumer as Consumer<ExtensionWindowAreaStatus>)
    }
}
