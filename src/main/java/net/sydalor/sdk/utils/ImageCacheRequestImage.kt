/*
 * Decodes a bitmap for a view, stores it in the shared memory cache while keeping the cache's byte
 * total in step, and then sets it on the view on the main thread.
 */
package net.sydalor.sdk.utils

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestImage(view: ImageView, url: String) {
    val bitmap = ImageCache.decodeBitmap(view, url)
    val memoryCache = ImageCache.memoryCache
    try {
        // Replacing an entry first removes the old bitmap's byte count from the total
        if (memoryCache.cache.containsKey(url)) {
            val cached = memoryCache.cache[url]
            // Example: a cached bitmap with 4,000 row bytes and 300 rows takes 1,200,000 off the
            // total.
            memoryCache.size -= if (cached == null) 0L else (cached.rowBytes * cached.height).toLong()
        }
        memoryCache.cache.put(url, bitmap)
        memoryCache.size += if (bitmap == null) 0L else (bitmap.rowBytes * bitmap.height).toLong()
        memoryCache.checkSize()
    } catch (throwable: Throwable) {
        // A failure in the cache bookkeeping is printed, and the decoded bitmap is still set on
        // the view.
        throwable.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        ImageCache.setBitmap(bitmap, view)
    }
}
