/*
 * Loads and saves all zip queries as a single map, not entry by entry.
 */
package com.torneren.android.app.utils.location

interface IZipQueryStorage {
    val hasNoSavedQueries: Boolean

    fun loadZipQueries(): Map<String, ZipQuery>
    fun saveZipQueries(zipQueries: Map<String, ZipQuery>)
}
