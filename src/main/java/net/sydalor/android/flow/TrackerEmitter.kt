/*
 * Adds tracker to the collection held in provider.b by emitting its current value combined with
 * tracker through plus, and runs as a suspend function.
 */
package net.sydalor.android.flow

import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.event.TrackerType
import kotlinx.coroutines.CoroutineScope

class TrackerEmitter(
    private val provider: ShouldPublishTransitionEventsProviderImpl,
    private val tracker: TrackerType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.b.emit(
            provider.b.value + tracker
        )
    }
}
