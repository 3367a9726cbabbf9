package ru.gildor.coroutines.retrofit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/*
 * Replacement for kotlin-coroutines-retrofit (ru.gildor.coroutines, no longer served): suspends on a
 * Retrofit Call and cancels it when the coroutine is cancelled.
 */

/** The body of a successful response; throws HttpException for an error status and the call's failure otherwise. */
suspend fun <T : Any> Call<T>.await(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            when {
                !response.isSuccessful -> cont.resumeWithException(HttpException(response))
                body == null -> cont.resumeWithException(NullPointerException("Response body is null: $response"))
                else -> cont.resume(body)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!cont.isCancelled) cont.resumeWithException(t)
        }
    })
}

/** The outcome as a Result: Ok with the body, Error for an error status, Exception for a failed call or a missing body. */
suspend fun <T : Any> Call<T>.awaitResult(): Result<T> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            cont.resume(
                when {
                    !response.isSuccessful -> Result.Error(HttpException(response), response.raw())
                    body == null -> Result.Exception(NullPointerException("Response body is null: $response"))
                    else -> Result.Ok(body, response.raw())
                }
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!cont.isCancelled) cont.resume(Result.Exception(t))
        }
    })
}

sealed class Result<out T : Any> {
    class Ok<out T : Any>(val value: T, override val response: okhttp3.Response) : Result<T>()

    class Error(val exception: HttpException, override val response: okhttp3.Response) : Result<Nothing>()

    class Exception(val exception: Throwable) : Result<Nothing>()

    open val response: okhttp3.Response? = null
}
