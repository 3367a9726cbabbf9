/*
 * Resolves a click-tracking URL through the remote data source and parses the returned string with
 * Uri.parse, passing null straight through.
 */
package com.torneren.android.app.deeplink.translation

import android.net.Uri
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource

class DeeplinkRepositoryImpl(
    private val remoteDataSource: DeeplinkRemoteDataSource
) : DeeplinkRepository {
    override suspend fun resolveClicksDeeplink(url: String): Uri? =
        remoteDataSource.resolveClicksUrl(url)?.let { Uri.parse(it) }
}
