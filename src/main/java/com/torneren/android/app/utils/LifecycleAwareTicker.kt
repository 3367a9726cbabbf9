package com.torneren.android.app.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls [onTick] with a growing tick number at once and then every [delayMs], but only while the
 * observed lifecycle is started. [start] restarts the ticks at once.
 */
class LifecycleAwareTicker(
    var delayMs: Long = 60_000L,
    private val dispatchers: CoroutineDispatcherProvider = AndroidDispatchers,
    private val onTick: suspend (Int) -> Unit,
) : DefaultLifecycleObserver {

    private var started = false
    private var job: Job? = null
    private var tick = 0

    val isActive: Boolean
        get() = job?.isActive == true

    fun start() {
        if (!started) return
        job?.cancel()
        job = CoroutineScope(dispatchers.main).launch {
            while (true) {
                onTick(tick++)
                delay(delayMs)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        start()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        stop()
    }
}
