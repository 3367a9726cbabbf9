/*
 * Emits the current value of the provider's b with this tracker removed; if the tracker is absent,
 * the same contents are emitted again.
 */
package net.sydalor.android.flow

import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.event.TrackerType

class EmitTrackersWithout(
    private val provider: ShouldPublishTransitionEventsProviderImpl,
    private val tracker: TrackerType
) {
    suspend operator fun invoke() =
        provider.b.emit(provider.b.value.minus(tracker))
}
