/*
 * Loads the station's utility map items from the remote service, keeps those of the requested
 * categories and orders them by distance. It returns them together with the service's
 * default-location flag. execute passes Params straight to the data source, with the station name
 * as the search text, and turns any failed response into one generic Left.
 */
package com.torneren.android.app.feed.views.utilitymap

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.map
import com.elnefen.android.hub.rightOrNull
import com.elnefen.magnumapi.network.model.data.GeoPoint
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItemsList

class GetUtilityMapItems(
    private val stationName: String,
    private val remoteDataSource: UtilityMapRemoteDataSource,
    private val mapper: MapItemsMapper
) {
    suspend fun execute(params: Params): Either<Throwable, UtilityMapItemsList> {

        // A null location sends no latitude or longitude, and categories are sent as their ids.
        val result = remoteDataSource.applyFilters(
            qhURL = params.queryHandlerUrl,
            latitude = params.location?.latitude?.toString(),
            longitude = params.location?.longitude?.toString(),
            categories = params.categories.map { it.id },
            q = stationName,
            sort = params.sort,
            radius = params.radius,
            max = params.max)

        // This is null at least when the call returned a Left, and the check below then turns that
        // into a failure.
        val isDefault = result.rightOrNull()?.let {
            it.isDefaultLocation
        }

        // Items are ordered from the closest to the farthest
        val items = result.map {
            // Only items of the requested categories are kept; the service gives each its distance.
            mapper.map(it.items, params.categories).sortedBy { item -> item.distance }
        }.rightOrNull()

        if (items == null || isDefault == null) {
            // The original Throwable is dropped here, so callers only see this message.
            return Either.Left(Exception("Failed to get the UtilityMapData response"))
        }
        return Either.Right(UtilityMapItemsList(items, isDefault))
    }

    data class Params(
        val queryHandlerUrl: String,
        val categories: List<UtilityMapCategory>,
        val location: GeoPoint?,
        val sort: String?,
        val radius: Int?,
        val max: Int?
        )
}
