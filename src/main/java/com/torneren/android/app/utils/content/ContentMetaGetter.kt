/*
 * Hands content metadata to a callback, either right away from metadata given at construction or
 * by loading the content for the id through the shared Api cache. Each execute call fires the
 * callback at most once, and not at all when the id is zero or the load fails.
 */
package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Used to fetch Meta data from content service.
 */

class ContentMetaGetter(
    private val coid: Int,
    private val meta: Meta? = null,
    private val onContentMetaReady: (Meta) -> Unit
) {
    suspend fun execute() {
        if (meta != null) {
            onContentMetaReady(meta)
        } else if (coid != 0)
            getMetaFromServer(coid)
        else
            Timber.tag(LOG_TAG).w(null as Throwable?, "Tried to get info for coid 0")
    }

    private suspend fun getMetaFromServer(coid: Int) {
        val content = Api.instance.getContentFromCacheOrPut(coid).mapContents{it}
        if (content is Success) {
            // A successful load whose content has no meta ends quietly, with no log and no
            // callback.
            content.data.meta?.let { meta ->
                onContentMetaReady(meta)
            }
        } else if (content is Failure) {
            Timber.tag(LOG_TAG).w(null as Throwable?, "Failed to get content meta from COID $coid")
        }
    }
}
