/*
 * Tracks which tracker types are active and combines that list with the configuration's entry/exit
 * aggregation flag to produce the transition publishing state. The shared flow starts on its first
 * subscriber and replays the latest state to later ones.
 */
package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import net.sydalor.android.flow.ResolveTransitionPublishingState

internal class ShouldPublishTransitionEventsProviderImpl @Inject constructor(
    configProvider: ConfigProvider,
    @Named("sdkScope") private val scope: CoroutineScope
) : ShouldPublishTransitionEventsProvider {

    /**
     * Starts as an empty list, so combine can emit as soon as the configuration flow does.
     */
    private val activeTrackers = MutableStateFlow(listOf<TrackerType>())

    override val shouldPublishTransitionEvents: Flow<TransitionEventPublishingState> =
        configProvider.configurationFlow.map { it.isEntryExitAggregationEnabled }
            .combine(
                activeTrackers,
                ResolveTransitionPublishingState()::invoke
            ).shareIn(scope, SharingStarted.Lazily, 1)

    override fun addActiveTracker(tracker: TrackerType) {
        scope.launch {
            activeTrackers.emit(activeTrackers.value + tracker)
        }
    }

    override fun removeActiveTracker(tracker: TrackerType) {
        scope.launch {
            // List minus removes only the first matching element, so a tracker added twice stays
            // in the list until it is removed twice.
            activeTrackers.emit(activeTrackers.value - tracker)
        }
    }

}
