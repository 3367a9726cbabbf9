/*
 * Suspending wrapper that passes an UpdateSignalsRequest to ProtectedSignalsManager.updateSignals,
 * so any exception from that call reaches the caller.
 */
package net.sydalor.android.signals

import androidx.privacysandbox.ads.adservices.signals.ProtectedSignalsManager
import androidx.privacysandbox.ads.adservices.signals.UpdateSignalsRequest

suspend fun UpdateSignalsSuspend(
    protectedSignalsManager: ProtectedSignalsManager,
    updateSignalsRequest: UpdateSignalsRequest
) {
    protectedSignalsManager.updateSignals(updateSignalsRequest)
}
