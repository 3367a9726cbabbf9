/*
 * Continuation for one step of a chained cache lookup: a true result cancels the shared token
 * source and hands off to the fallback continuation.
 */
package net.sydalor.android.diskcache

import bolts.CancellationTokenSource
import bolts.Continuation
import bolts.Task
import kotlin.jvm.internal.Ref

class CancelOnFoundContinuation(
    private val cancellationTokenSource: CancellationTokenSource,
    private val continuation: FallbackContinuation,
    private val resultRef: Ref.ObjectRef<Task<Boolean>>
) : Continuation<Any, Any> {

    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any {

        if (!task.isCancelled && !task.isFaulted && task.result as Boolean) {
            cancellationTokenSource.cancel()
            return Task.forResult(true).continueWith(continuation)
        } else {
            // A faulted or false result returns whatever task the shared Ref holds when this runs.
            if (task.isCancelled) {
                return Task.forResult(false)
            }
            return resultRef.element
        }

    }

}
