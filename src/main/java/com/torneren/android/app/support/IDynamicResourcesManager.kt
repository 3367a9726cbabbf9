package com.torneren.android.app.support

/**
 * Tracks how long resources, such as dynamic images, have been used and clears stale ones.
 */
interface IDynamicResourcesManager<T> {
    fun isDynamicResource(identifier: T?): Boolean
    fun resourceBecameInvalid(identifier: T): Boolean
    fun startUsingResource(identifier: T)
    fun clearResource(identifier: T)
    fun clearAllInvalidResources()
}
