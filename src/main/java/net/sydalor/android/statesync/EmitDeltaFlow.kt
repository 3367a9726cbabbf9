/*
 * Builds a cold Flow that passes the query-state update, the last sent state and the engine
 * tracker into l and emits what synchroniser.g.trackTime returns. Nothing runs until a collector
 * subscribes, and a second collector repeats all of the work instead of sharing the first result.
 */
package net.sydalor.android.statesync

import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.metrics.Metric
import com.welredor.android.state.PersistedState
import com.welredor.android.state.StateSynchroniserImpl
import com.welredor.queryengine.queries.QueryStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.sydalor.android.tasks.l

interface EmitDeltaFlow : () -> Flow<Any?>

fun EmitDeltaFlowFactory(
    synchroniser: StateSynchroniserImpl,
    queryStatesUpdate: QueryStates,
    lastSentState: PersistedState,
    stateSyncEngine: StateSyncEngineStateTracker
): EmitDeltaFlow =
    object : EmitDeltaFlow{
        /**
         * Cold flow: each collection recomputes and emits exactly one value. That value is timed
         * through l with index 18 and Metric.Companion::calculateDelta.
         */
        override fun invoke(): Flow<Any?> = flow {
            // An exception from l or trackTime is thrown inside the flow builder and reaches the
            // collector, and no value is emitted in that case.
            emit(
                synchroniser.g.trackTime(
                    l(
                        queryStatesUpdate,
                        lastSentState,
                        18,
                        stateSyncEngine
                    ),
                    Metric.Companion::calculateDelta,
                )
            )
        }
    }
