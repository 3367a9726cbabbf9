/*
 * Wraps UtilityMapApi calls for filtered map data and content eligibility. Each call runs inside
 * safeApiCall, and its response is then converted with flatMap. A failure in either the call or
 * the conversion is returned as a Throwable in the Either.
 */
package com.elnefen.utilitymap.data

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.flatMap
import com.elnefen.utilitymap.data.model.UtilityMapData
import com.torneren.android.api_utils.safeApiCall

class UtilityMapRemoteDataSource(val api: UtilityMapApi) {

    suspend fun applyFilters(
        qhURL: String?,
        latitude: String?,
        longitude: String?,
        categories: List<String>?,
        q: String,
        sort: String?,
        radius: Int?,
        max: Int?
    ): Either<Throwable, UtilityMapData> {
        // Categories are joined into one comma-separated string, so ["food","fuel"] becomes
        // "food,fuel"; a null list stays null.
        return safeApiCall {
            api.applyFilters(
                qhURL,
                latitude,
                longitude,
                categories?.joinToString(","),
                q,
                sort,
                radius,
                max
            )
        }.flatMap { response -> response.toUtilityMapData() }
    }

    suspend fun getViciniEligibilityForContent(
        eligibilityUrl: String,
        stationLetters: String,
        contentId: Int,
        userLat: Double?,
        userLon: Double?,
        radius: Int
    ): Either<Throwable, Boolean> {
        return safeApiCall {
            // The API takes stationLetters after the coordinates, so this argument order differs
            // from the method's own parameter order.
            api.getViciniEligibilityForContent(
                eligibilityUrl,
                contentId,
                userLat,
                userLon,
                stationLetters,
                radius
            )
        }.flatMap { response -> response.toEligibility() }
    }

}
