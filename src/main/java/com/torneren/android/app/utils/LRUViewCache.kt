package com.torneren.android.app.utils

import android.util.LruCache
import android.view.View

/**
 * Holds at most [maxSize] views; the least recently used one is dropped first, and every view that
 * leaves the cache is handed to [onEntryRemovedAction].
 */
open class LRUViewCache<K>(maxSize: Int = DEFAULT_MAX_SIZE) : ViewCache<K> {

    var onEntryRemovedAction: ((View) -> Unit)? = null

    private val cache = object : LruCache<K, View>(maxSize) {
        override fun entryRemoved(evicted: Boolean, key: K, oldValue: View, newValue: View?) {
            if (oldValue !== newValue) onEntryRemovedAction?.invoke(oldValue)
        }
    }

    override fun get(key: K): View? = cache.get(key)

    override fun set(key: K, view: View) {
        cache.put(key, view)
    }

    override fun clear() = cache.evictAll()

    companion object {
        const val DEFAULT_MAX_SIZE = 30
    }
}
