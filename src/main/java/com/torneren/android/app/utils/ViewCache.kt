package com.torneren.android.app.utils

import android.view.View

/**
 * Keeps created views by key so they can be shown again without being built anew.
 */
interface ViewCache<K> {
    operator fun get(key: K): View?
    operator fun set(key: K, view: View)
    fun clear()
}

/**
 * A cache of views keyed by adapter position.
 */
fun ViewCache(maxSize: Int = LRUViewCache.DEFAULT_MAX_SIZE): ViewCache<Int> = LRUViewCache(maxSize)
