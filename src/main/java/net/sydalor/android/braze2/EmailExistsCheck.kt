/*
 * Wraps a userId and station into a reusable suspend call; each invoke sends checkIfEmailExists
 * through the source's api again, with nothing cached.
 */
package net.sydalor.android.braze2

import com.torneren.android.app.braze.data.remote.BrazeProxyRemoteDataSource

interface EmailExistsCheck : suspend () -> Any?

fun EmailExistsCheckFactory(
    source: BrazeProxyRemoteDataSource,
    userId: String,
    station: String,
    ) : EmailExistsCheck = object : EmailExistsCheck {
    override suspend fun invoke() = source.api.checkIfEmailExists(userId, station)
}
