/*
 * Maps the publishing flag and the active trackers to a publishing state, which is DISABLED in
 * only one case.
 */
package net.sydalor.android.flow

import com.welredor.android.event.TrackerType
import com.welredor.android.event.TransitionEventPublishingState

class ResolveTransitionPublishingState {
    suspend operator fun invoke(
        shouldPublishEvents: Boolean,
        activeTrackers: List<TrackerType>
    ) =
        if (shouldPublishEvents) {
            // For example, true with PAGE gives DISABLED, true without PAGE gives ENABLED, and
            // false always gives ENABLED.
            if (activeTrackers.contains(TrackerType.PAGE)) {
                TransitionEventPublishingState.DISABLED
            } else {
                TransitionEventPublishingState.ENABLED
            }
        } else {
            TransitionEventPublishingState.ENABLED
        }
}
