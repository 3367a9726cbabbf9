/*
 * Turns a two-argument callback into tracking calls on a ScopedTrackerImpl, with the branch chosen
 * by kind. Arguments arrive as Any and are cast per branch, so mismatched types throw
 * ClassCastException. Kind 0 may also move a Resumed state's start time forward.
 */
package net.sydalor.android.dispatch2

import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.ScopedTrackerImpl

// Kind 0 reports engaged time; any other kind reports the completion aggregations.
internal class TrackerCallback(
    @JvmField val tracker: ScopedTrackerImpl,
    @JvmField val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                // Both arguments must be Long here, for example invoke(1200L, 5000L).
                val engagedTime = first as Long
                val elapsedRealtime = second as Long
                tracker.f.track(
                    tracker.c,
                    EventProperties.from("engaged_time" to engagedTime),
                    tracker.e,
                    tracker.h.s,
                    EventType.EDGE_ONLY,
                )

                (tracker.m as? ScopedTrackerImpl.State.Running.Resumed)?.let {
                    // Only a Resumed state is copied with the new lastStartTimeMs, and any other
                    // state stays unchanged.
                    tracker.m = it.copy(lastStartTimeMs = elapsedRealtime)
                }
            }
            else -> {
                val completion = first as Float
                val engagedTime = second as Long
                val builder = tracker.i?.toBuilder() ?: EventProperties.Builder()
                // For example, completion 0.5f and engaged time 800L nest as {c: {completion: 0.5,
                // engaged_time: 800}}, merged with n.
                val properties = builder.with(
                    "aggregations",
                    EventProperties.merge(
                        EventProperties.from(
                            tracker.c to EventProperties.from(
                                "completion" to completion,
                                "engaged_time" to engagedTime,
                            )
                        ),
                        tracker.n,
                    ),
                ).build()
                tracker.track(tracker.d, properties)
            }
        }
    }
}
