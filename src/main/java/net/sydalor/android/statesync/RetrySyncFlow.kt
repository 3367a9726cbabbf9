/*
 * Builds a cold Flow that sends the pending state delta to the server through
 * synchroniser.f.retryWhenConnected and emits a single Option: some(response) on success or none
 * when the stream ends early. Each collection sends the whole request again.
 */
package net.sydalor.android.statesync

import arrow.core.Option
import arrow.core.none
import arrow.core.some
import com.welredor.android.state.PersistedState
import com.welredor.android.state.StateSynchroniserImpl
import com.welredor.android.state.api.model.StateBody
import com.welredor.android.state.api.model.StateResponse
import java.io.EOFException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface RetrySyncFlow : () -> Flow<Option<StateResponse>>

fun RetrySyncFlowFactory(
    synchroniser: StateSynchroniserImpl,
    lastSentState: PersistedState,
    stateDelta: String,
    isNewUserId: Boolean,
): RetrySyncFlow =
    object : RetrySyncFlow {
        override fun invoke(): Flow<Option<StateResponse>> =
            flow {
                // Only the value returned by this block is emitted; exceptions other than
                // EOFException are not caught here, so whether they end the flow depends on
                // retryWhenConnected.
                val value = synchroniser.f.retryWhenConnected {
                        try {
                            // The body pairs the userId and offset held in lastSentState with the
                            // current device id and the delta.
                            synchroniser.e.synchroniseState(
                                StateBody(
                                    lastSentState.userId,
                                    synchroniser.c.deviceId.value,
                                    stateDelta,
                                    lastSentState.offset,
                                ),
                                isNewUserId,
                            ).some()
                        } catch (t: EOFException) {
                            // An EOFException yields none instead of failing.
                            none()
                        }
                    }
                emit(value)
            }
    }
