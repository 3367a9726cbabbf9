/*
 * Turns a Play services Task into a sealed result by suspending until the task completes; a thrown
 * Exception becomes a Failure instead of propagating.
 */
package com.elnefen.android.hub.googleapiutils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

sealed class TaskResult<out T> {
    data class Success<out T>(val value: T) : TaskResult<T>()
    data class Failure(val error: Exception) : TaskResult<Nothing>()
}

suspend fun <T> Task<T>.awaitResult(): TaskResult<T> = try {
    TaskResult.Success(await())
} catch (e: Exception) {
    TaskResult.Failure(e)
}
