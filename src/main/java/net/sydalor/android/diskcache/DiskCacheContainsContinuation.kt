/*
 * Continuation run after a main disk cache lookup: a hit returns true, while a miss, cancel or
 * fault falls through to the pipeline's dynamic disk caches. A request with a disk cache id checks
 * only that cache; without one, every dynamic cache is queried and the lookups are linked through
 * CancelOnFoundContinuation, sharing one token source and one Ref.
 */
package net.sydalor.android.diskcache

import bolts.CancellationTokenSource
import bolts.Continuation
import bolts.Task
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.core.DiskCachesStore
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import kotlin.jvm.internal.Ref

class DiskCacheContainsContinuation(
    private val imagePipeline: ImagePipeline,
    private val request: ImageRequest?,
    private val cacheKey: CacheKey,
    private val continuation: FallbackContinuation,
    private val cancellationTokenSource: CancellationTokenSource
) :
    Continuation<Any, Any> {

    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any {
        if (task.isCancelled || task.isFaulted || !(task.result as Boolean)) { // not found in the main disk cache

            val diskCachesStore = imagePipeline.c.get() as DiskCachesStore
            val cacheId = request?.diskCacheId

            // An id with no matching cache yields false.
            if (cacheId != null) { // get specific cache from pipeline and check
                val targetCache = diskCachesStore.dynamicBufferedDiskCaches[cacheId]
                return targetCache?.contains(cacheKey) ?: Task.forResult(false)
            } else { // check all caches until found
                val cachesSize = diskCachesStore.dynamicBufferedDiskCaches.size
                if(cachesSize == 0) {
                    return Task.forResult(false);
                } else {
                    val iterator = diskCachesStore.dynamicBufferedDiskCaches.iterator()
                    var resultTask = Task.forResult(false)
                    // The Ref is shared with every continuation built in the loop, so each one
                    // reads the task it holds when it runs, not when it was created.
                    val prevTask = Ref.ObjectRef<Task<Boolean>>()
                    prevTask.element = resultTask
                    while (iterator.hasNext()) {
                        prevTask.element = iterator.next().value.contains(cacheKey)
                        @Suppress("UNCHECKED_CAST")
                        resultTask.continueWithTask(
                            CancelOnFoundContinuation(
                                cancellationTokenSource, continuation, prevTask
                            ) as Continuation<Boolean, Task<Any>>, cancellationTokenSource.token
                        )
                        // With caches A and B, A's continuation hangs on the initial false task,
                        // B's continuation hangs on A's lookup, and B's lookup task is returned.
                        resultTask = prevTask.element
                    }
                    return resultTask
                }
            }
        }

        return Task.forResult(true)
    }

}
