package com.torneren.android.app.data.network

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

suspend fun <T> Api.executeSafely(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend () -> ApiResult<T>
): ApiResult<T> = try {
    // The block runs on IO by default. Any throwable other than cancellation is logged and returned
    // as a Failure wrapping ApiException instead of being thrown.
    withContext(context) { block() }
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (throwable: Throwable) {
    Timber.tag(LOG_TAG)
    Timber.w(throwable, "Api Error")
    Failure(ApiException(throwable))
}

/**
 * The error stored in a Failure is rethrown as is.
 */
@Throws(ApiException::class)
fun <T> ApiResult<T>.getDataOrThrow() = when (this) {
    is Success -> data
    is Failure -> throw error
}
