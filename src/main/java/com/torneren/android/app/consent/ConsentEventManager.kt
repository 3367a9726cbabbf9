/*
 * Runs two consent tasks as coroutines on the main thread: collecting consent events for an
 * activity and refreshing the consent strings. Each start cancels the previous job of the same
 * kind, so each manager has at most one of each running, and both helpers receive the manager
 * itself along with the launching coroutine.
 */
package com.torneren.android.app.consent

import androidx.fragment.app.FragmentActivity
import com.elnefen.android.hub.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.sydalor.android.consent.ConsentEventsCollector
import net.sydalor.android.consent.ConsentUpdater

class ConsentEventManager(
    internal val ketchManager: KetchManager,
    internal val consentUtils: ConsentUtils,
) : CoroutineScope {
    private val supervisorJob = SupervisorJob()
    /**
     * SupervisorJob keeps a failure in one child from cancelling the other child or the scope.
     */
    override val coroutineContext = supervisorJob + Dispatchers.Main
    internal var ketchEventsJob: Job? = null
    internal var consentUpdateJob: Job? = null

    fun cleanup() {
        ketchEventsJob?.cancel()
        consentUpdateJob?.cancel()
        // Cancelling the supervisor ends the scope for good, and any later launch starts already
        // cancelled, so the manager cannot be restarted after this.
        supervisorJob.cancel()
    }

    fun startListeningToKetchEvents(activity: FragmentActivity) {
        ketchEventsJob?.cancel()
        ketchEventsJob =
            launch {
                ConsentEventsCollector(this@ConsentEventManager, activity).collect(this)
            }
    }

    fun updateConsent() {
        println("$LOG_TAG D: Update consent strings")
        consentUpdateJob?.cancel()
        consentUpdateJob =
            launch {
                ConsentUpdater(this@ConsentEventManager).update(this)
            }
    }

}
