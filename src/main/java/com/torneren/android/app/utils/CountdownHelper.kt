/*
 * Calls onTickAction every delayMs on Dispatchers.Default, either a fixed number of times with a
 * falling count or until stopped. start cancels any earlier run and creates a new Job.
 * coroutineContext reads that lateinit job, so the scope is usable only after start.
 */
package com.torneren.android.app.utils

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

open class CountdownHelper(
  private val repetitions: Int? = null,
  var delayMs: Long = 1000,
  val onTickAction: (Int) -> Unit
) : CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Default + job
  private lateinit var job: CompletableJob

  private var remainingRepeats: Int = 0

  var isStarted: Boolean = false
    private set
  fun start() {
    Timber.tag(LOG_TAG).v("start")
    stop()
    isStarted = true
    this.job = Job()
    if (repetitions == null) {
      remainingRepeats = 0
      launch { countdownUnbounded(this@CountdownHelper) }
    } else {
      remainingRepeats = repetitions
      launch { countdownBounded(this@CountdownHelper) }
    }
  }

  fun stop() {
    Timber.tag(LOG_TAG).v("stop")
    if (isStarted) {
      job.cancel()
    }
    isStarted = false
  }

  private suspend fun countdownBounded(helper: CountdownHelper) {
    // With repetitions 3, the ticks receive 3, 2 and 1, then the loop ends. delayMs is read each
    // round, so a change applies to the next wait.
    while (helper.isStarted && helper.remainingRepeats > 0) {
      helper.onTickAction(helper.remainingRepeats--)
      delay(helper.delayMs)
    }
  }

  private suspend fun countdownUnbounded(helper: CountdownHelper) {
    while (helper.isStarted) {
      // The count starts at 0 and goes down: 0, -1, -2 and so on.
      helper.onTickAction(helper.remainingRepeats--)
      delay(helper.delayMs)
    }
  }
}
