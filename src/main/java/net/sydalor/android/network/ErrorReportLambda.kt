/*
 * Flow catch handler that passes the client-error flag, message supplier and throwable to the
 * handler, then emits the fallback value when it is non-null.
 */
package net.sydalor.android.network

import com.welredor.android.network.NetworkErrorHandlerImpl
import kotlinx.coroutines.flow.FlowCollector

class ErrorReportLambda(
    private val handler: NetworkErrorHandlerImpl,
    private val reportClientErrors: Boolean,
    private val errorMessageFunc: () -> String,
    private val returnOnError: Any?
) {
    suspend operator fun FlowCollector<Any?>.invoke(e: Throwable) {
        handler.a(reportClientErrors, errorMessageFunc, e)
        returnOnError?.let { emit(it) }
    }
}
