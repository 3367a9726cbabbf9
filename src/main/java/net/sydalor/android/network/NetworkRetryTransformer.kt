/*
 * Wraps a Single so its failures are retried through RetryDelayFunction. Both steps share one
 * attempt counter: each success resets it to zero, so the retry limit counts only consecutive
 * failures.
 */
package net.sydalor.android.network

import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import kotlin.jvm.internal.Ref

class NetworkRetryTransformer(private val errorHandler: NetworkErrorHandlerImpl) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        val countingRef = Ref.IntRef()

        return upstream
            .doOnSuccess { countingRef.element = 0 }
            .retryWhen(
                RetryDelayFunction(
                    attemptCounter = countingRef,
                    errorHandler = errorHandler
                )
            )
    }
}
