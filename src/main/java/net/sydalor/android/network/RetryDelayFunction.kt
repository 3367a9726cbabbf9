/*
 * Decides for each failure whether the Single is resubscribed. An item from the returned flowable
 * triggers a retry and an error ends it. IOException and non-client HTTP errors retry after a
 * delay, and everything else fails at once.
 */
package net.sydalor.android.network

import com.welredor.android.common.isClientError
import com.welredor.android.network.NetworkErrorHandlerImpl
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class RetryDelayFunction(
    private val attemptCounter: Ref.IntRef,
    private val errorHandler: NetworkErrorHandlerImpl
) : (Flowable<Throwable>) -> Flowable<*> {
    override fun invoke(failures: Flowable<Throwable>): Flowable<*> {
        // switchMap drops any pending timer when a newer failure arrives.
        return failures.switchMap { e: Throwable ->
            // give up after three retries
            if (attemptCounter.element >= 3) {
                return@switchMap Flowable.error<Any>(e)
            }
            attemptCounter.element = attemptCounter.element + 1

            // The delay is asked for the new attempt number, so the first retry uses 1 and the
            // third uses 3.
            val retryDelayInMs = errorHandler.retryTimeInMilliseconds(attemptCounter.element).toLong()

            return@switchMap when (e) {
                is IOException -> {
                    //  network error -> retry after the delay
                    Flowable.timer(retryDelayInMs, TimeUnit.MILLISECONDS)
                        .switchMap { checkConnectionAvailable(errorHandler) }
                }
                is HttpException ->
                    if (isClientError(e.code())) {
                        // error 4xx -> do not retry
                        Flowable.error<Any>(e)
                    } else {
                        //  other HTTP error -> retry after given delay
                        Flowable.timer(retryDelayInMs, TimeUnit.MILLISECONDS)
                    }
                else ->
                    Flowable.error<Any>(e)
            }
        }
    }

}
