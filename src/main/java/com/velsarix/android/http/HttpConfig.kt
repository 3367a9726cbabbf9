/*
 * Bundles the timeouts, worker pool and callback executor that HttpClient2 reads.
 */
package com.velsarix.android.http

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Defaults may use earlier parameters, so readTimeout follows connectionTimeout. The pool grows
 * past 2 threads only once the 50-slot queue fills, and it rejects tasks when that queue is full
 * and 20 threads are busy. A custom httpExecutor bypasses both executorQueue and rejectionAction.
 */
internal data class HttpConfig(
    val connectionTimeout: Int = 120000,

    val readTimeout: Int = connectionTimeout,

    val executorQueue: ArrayBlockingQueue<Runnable> = ArrayBlockingQueue(50),

    val rejectionAction: RejectedExecutionHandler? = null,

    val httpExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        /* corePoolSize = */  2,
        /* maximumPoolSize = */ 20,
        /* keepAliveTime = */  60,
        /* unit = */   TimeUnit.SECONDS,
        /* workQueue = */ executorQueue
    ).apply { rejectedExecutionHandler = rejectionAction ?: RejectedTaskHandler(executorQueue) },

    val responseCallbackExecutor: CallbackExecutor = CallbackExecutor(),
)
