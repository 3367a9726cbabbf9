/*
 * Stores queries by zip. get accepts a nullable zip, and the sorted read returns a mutable
 * ArrayList.
 */
package com.torneren.android.app.utils.location

/**
 * The zips the user searched forecasts for.
 */
interface IZipQueryRepository {
    fun add(zip: String, locationName: String)
    fun add(newQueries: List<ZipQuery>)
    operator fun get(zip: String?): ZipQuery?
    fun getSortedByDate(): ArrayList<ZipQuery>
    fun initialize()
    fun isEmpty(): Boolean
    fun remove(zip: String)
}
