/*
 * Wraps a state response and an engine tracker in a suspend call that hands Dispatcher(9,
 * stateResponse, tracker) and Metric.Companion::updateExternal to synchroniser.g.trackTime and
 * returns what that call yields.
 */
package net.sydalor.android.statesync

import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.metrics.Metric
import com.welredor.android.state.StateSynchroniserImpl
import com.welredor.android.state.api.model.StateResponse
import kotlinx.coroutines.CoroutineScope
import net.sydalor.android.bridge2.Dispatcher

interface TrackStateResponseTime : suspend (CoroutineScope) -> Any?

fun TrackStateResponseTimeFactory(
    synchroniser: StateSynchroniserImpl,
    stateResponse: StateResponse,
    tracker: StateSyncEngineStateTracker,
): TrackStateResponseTime =
    object : TrackStateResponseTime {
        /**
         * A new Dispatcher is built on each invoke, so repeated calls do not share one instance.
         */
        override suspend fun invoke(scope: CoroutineScope): Any? =
            synchroniser.g.trackTime(
                Dispatcher(9, stateResponse, tracker),
                Metric.Companion::updateExternal,
            )
    }
