package com.velsarix.android.http

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** With every thread busy and the queue full, the submitting thread waits for a queue slot. */
internal class RejectedTaskHandler(private val queue: BlockingQueue<Runnable>) : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        if (!executor.isShutdown) queue.put(task)
    }
}
