/*
 * Runs ConnectionChecker's blocking host lookup on the provider's IO dispatcher and returns true
 * when at least one regular host resolves.
 */
package com.torneren.android.api_utils.connectivity

import com.elnefen.android.hub.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class CheckInternetConnection(
    private val dispatchers: CoroutineDispatcherProvider,
    val connectionChecker: ConnectionChecker
) {

    suspend fun execute(): Boolean = withContext(dispatchers.io) {
        connectionChecker.canReachRegularHosts()
    }
}
