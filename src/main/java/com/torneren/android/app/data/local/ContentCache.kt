/*
 * Keeps fetched Content in an LruCache keyed by coid, stamping each entry with the time it was
 * put. Reads drop and miss on entries older than the time to live, so callers fetch again and put
 * the result back.
 */
package com.torneren.android.app.data.local

import android.util.LruCache
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.Content
import timber.log.Timber

class ContentCache(
    private val timeToLiveMs: Long,
    private val lruCache: LruCache<Int, ContentWithTTL>
) {

    fun getContent(coid: Int): Content? {
        val cached = lruCache[coid] ?: return null

        // Entries older than the time to live are dropped
        if (System.currentTimeMillis() - timeToLiveMs > cached.tstamp) {
            lruCache.remove(coid)
            return null
        }

        Timber.tag(LOG_TAG)
        Timber.d("cache hit for coid $coid")
        return cached.content
    }

    fun put(content: Content?) {

        if (content == null) return

        // Putting the same coid again replaces the entry and resets its stamp.
        lruCache.put(content.coid, ContentWithTTL(content, System.currentTimeMillis()))
    }

    data class ContentWithTTL(
        val content: Content,
        val tstamp: Long
    )
}
