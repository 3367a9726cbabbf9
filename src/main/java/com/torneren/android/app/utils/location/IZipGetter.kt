/*
 * Suspending zip lookups for the current or a given location, plus a result listener.
 */
package com.torneren.android.app.utils.location

import android.location.Location

interface IZipGetter {
    suspend fun getCurrentZip(): ZipResult
    suspend fun getZipForLocation(location: Location): ZipResult
    fun setZipResultListener(listener: ZipResultListener)
}
