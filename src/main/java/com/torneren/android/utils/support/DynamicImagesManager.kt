package com.torneren.android.utils.support

import com.torneren.android.app.support.IDynamicResourcesManager
import com.torneren.android.app.support.IResourceCleaner
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

/**
 * Simple helper to manage a large amount of image resources used by the app. Basically, it keeps track of how long any
 * given image has been used. It provides a function to remove all images that have been used at least [imageTimeout] ms.
 *
 * @param imageTimeout The amount of time, in milliseconds, that we allow a dynamic image to be stored before we fetch the latest.
 */
class DynamicImagesManager(
    private val imageTimeout:Long,
    private val resourceCleaner: IResourceCleaner<String>
): IDynamicResourcesManager<String> {

    /**
     * Maps each identifier to the time, in ms, when it was first tracked. Later use never
     * refreshes the entry.
     */
    private val accessTimes = mutableMapOf<String, Long>()

    // Any image whose path contains '/dynamic/' is treated as a dynamic resource.
    override fun isDynamicResource(identifier: String?) = identifier.orEmpty().contains("/dynamic/")

    override fun resourceBecameInvalid(identifier: String): Boolean {
        val currentTime = System.currentTimeMillis()
        // An untracked identifier gives a duration of 0, so it is invalid only when imageTimeout
        // is 0 or less.
        val durationInMS = currentTime - (accessTimes[identifier] ?: currentTime)

        return (durationInMS >= imageTimeout)
    }

    override fun startUsingResource(identifier: String) {
        // Clear an expired entry before tracking it again
        if (resourceBecameInvalid(identifier)) {
            clearResource(identifier)
        }

        // The timestamp is set only once, so a resource expires imageTimeout ms after its first
        // use, however often it is used.
        if (!accessTimes.containsKey(identifier)) {
            Timber.tag(LOG_TAG)
            Timber.v("Adding $identifier to the eviction queue")

            accessTimes[identifier] = System.currentTimeMillis()
        }
    }

    override fun clearResource(identifier: String) {
        resourceCleaner.clean(identifier)
        accessTimes.remove(identifier)
    }

    override fun clearAllInvalidResources() {
        // filter builds a new map first, so clearResource can remove entries without changing the
        // map being iterated.
        accessTimes.filter { resourceBecameInvalid(it.key) }.keys.forEach { clearResource(it) }
    }
}
