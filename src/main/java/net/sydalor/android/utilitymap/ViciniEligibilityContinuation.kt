/*
 * Forwards the eligibility parameters unchanged to the data source's api and returns its raw
 * response; lat and lon may be null.
 */
package net.sydalor.android.utilitymap

import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource

suspend fun UtilityMapRemoteDataSource.viciniEligibility(
    url: String,
    displayId: Int,
    lat: Double?,
    lon: Double?,
    station: String,
    radius: Int
): Any? {
    val response = api.getViciniEligibilityForContent(
        url,
        displayId,
        lat,
        lon,
        station,
        radius
    )

    return response
}
