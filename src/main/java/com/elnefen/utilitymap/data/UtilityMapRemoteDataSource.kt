package com.elnefen.utilitymap.data

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.flatMap
import com.elnefen.utilitymap.data.model.UtilityMapData
import com.torneren.android.api_utils.safeApiCall

class UtilityMapRemoteDataSource(private val api: UtilityMapApi) {

    suspend fun applyFilters(
        url: String?,
        latitude: String?,
        longitude: String?,
        categoriesIds: List<String>?,
        station: String,
        sort: String?,
        radius: Int?,
        max: Int?
    ): Either<Throwable, UtilityMapData> {
        // flatMap runs the conversion only when the call succeeds, so call and mapping failures
        // share one error path.
        return safeApiCall {
            api.applyFilters(
                url,
                latitude,
                longitude,
                categoriesIds,
                station,
                sort,
                radius,
                max
            )
        }.flatMap { response -> response.toUtilityMapData() }
    }

    suspend fun getViciniEligibilityForContent(
        url: String,
        station: String,
        displayId: Int,
        lat: Double?,
        lon: Double?,
        radius: Int
    ): Either<Throwable, Boolean> {
        return safeApiCall {
            // The api orders its arguments differently from this method: displayId before lat/lon,
            // station next to last.
            api.getViciniEligibilityForContent(
                url,
                displayId,
                lat,
                lon,
                station,
                radius
            )
        }.flatMap { response -> response.toEligibility() }
    }

}
