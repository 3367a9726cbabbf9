/*
 * Emits the result of the suspending body into the receiving flow collector.
 */
package net.sydalor.android.network

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitLambda(
    private val body: suspend () -> Any?
) {
    suspend fun FlowCollector<Any?>.emitResult() {
        emit(body())
    }
}
