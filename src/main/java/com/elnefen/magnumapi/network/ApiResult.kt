/*
 * Bridges the hub's Either and ApiResult, whose Success carries data and Failure carries an error.
 * Converters go both ways, getOrNull drops the error, and mapContents transforms a Success while
 * passing a Failure through unchanged.
 */
package com.elnefen.magnumapi.network

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.magnumapi.network.exception.ApiException

/**
 * Converts an [Either] result to [ApiResult]
 */
fun <T : Any> Either<Throwable, T>.convertToApiResult(): ApiResult<T> {
    // A Left of any Throwable type is wrapped in an ApiException before it becomes a Failure.
    return when (this) {
        is Either.Right -> Success(value)
        is Either.Left -> Failure(ApiException(error))
    }
}

/**
 * Converts an [ApiResult] response into an [Either]
 */
fun <T> ApiResult<T>.convertToHubResult(): Either<Throwable, T> {
    return when (this) {
        is Success -> Either.Right(data)
        is Failure -> Either.Left(error)
    }
}

/**
 * A null result cannot tell a Failure apart from a Success whose data is null.
 */
fun <T> ApiResult<T>.getOrNull() = when (this) {
    is Success -> data
    is Failure -> null
}

/**
 * The same mapping in plain-function form.
 */
@JvmName("mapContentsOf")
inline fun <T, R> mapContents(result: ApiResult<T>, crossinline transform: (value: T) -> R?): ApiResult<R> =
    result.mapContents(transform)

inline fun <T, R> ApiResult<T>.mapContents(
    crossinline transform: (value: T) -> R?
): ApiResult<R> {
    return when (this) {
        is Failure -> this
        is Success -> {
            try {
                // A null from transform becomes a Failure, so a Success never holds null. Only
                // ApiException is caught, and other exceptions propagate.
                val result = transform(this.data)
                if (result == null) Failure(ApiException("Couldn't apply transformation "))
                else Success(result)
            } catch (error: ApiException) {
                Failure(error)
            }
        }
    }
}
