/*
 * Removes the image for a URI string from Fresco's in-memory cache only, so disk cache entries
 * stay.
 */
package com.torneren.android.app.support

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Class for cleaning the Fresco Image cache.
 */
class FrescoCachedImageBuster : IResourceCleaner<String> {

    override fun clean(identifier: String) {
        Timber.tag(LOG_TAG)
        // Timber's tag applies only to the next log call, so it is set just before it.
        Timber.v("Clearing cache for $identifier")
        val imagePipeline = Fresco.getImagePipeline()
        // The identifier is parsed as a URI string, as is.
        val uri = Uri.parse(identifier)
        imagePipeline.evictFromMemoryCache(uri)
    }
}
