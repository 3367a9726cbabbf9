/*
 * Reads the zips searched before from the provider and has the mapper turn them into zip and
 * display-name pairs for the recent list.
 */
package com.torneren.android.feature_search_location.domain

import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation

class GetRecentLocations(
    private val recentLocationsProvider: RecentLocationsProvider,
    private val mapper: LocationMapper,
) {
    fun execute(): List<ZipAndFormattedNameLocation> =
        mapper.mapZipQueryToZipAndFormattedName(recentLocationsProvider.getRecentLocations())
}
