/*
 * Asks the manager's consent utilities to refresh the user's opt-out-of-sale status, logging
 * rather than propagating any exception, then clears the manager's consent update job.
 */
package net.sydalor.android.consent

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.consent.ConsentEventManager
import kotlinx.coroutines.CoroutineScope

internal class ConsentUpdater(private val manager: ConsentEventManager) {
    suspend fun update(scope: CoroutineScope) {
        try {
            manager.consentUtils.updateUserOptOutOfSaleStatus()
        } catch (e: Exception) {
            println("${scope.LOG_TAG} D: Error updating consent: ${e.message}")
        } finally {
            manager.consentUpdateJob = null
        }
    }
}
