/*
 * Joins category ids with commas, passes every filter parameter to the data source's api and
 * returns its raw response.
 */
package net.sydalor.android.utilitymap

import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource

suspend fun UtilityMapRemoteDataSource.applyFilters(
    url: String,
    latitude: String?,
    longitude: String?,
    categoriesIds: List<String>?,
    station: String?,
    sort: String?,
    radius: Int?,
    max: Int?
): Any? {
    // A null list stays null; an empty list gives an empty string.
    val categoriesString = categoriesIds?.joinToString(",")
    val response = api.applyFilters(
        url,
        latitude,
        longitude,
        categoriesString,
        station,
        sort,
        radius,
        max
    )
    return response
}
