/*
 * Gets recent zips by asking the zip query repository for its entries sorted by date, fresh on
 * every call with nothing kept here.
 */
package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.utils.location.IZipQueryRepository
import com.torneren.android.app.utils.location.ZipQuery

/**
 * The zips searched before, newest first.
 */
class RecentLocationsProviderImpl(private val zipQueryRepository: IZipQueryRepository) : RecentLocationsProvider {
    override fun getRecentLocations(): ArrayList<ZipQuery> = zipQueryRepository.getSortedByDate()
}
