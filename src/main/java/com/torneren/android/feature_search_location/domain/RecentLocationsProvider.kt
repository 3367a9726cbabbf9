/*
 * Source of the zips searched before, returned as a mutable list of queries.
 */
package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.utils.location.ZipQuery

interface RecentLocationsProvider {
    fun getRecentLocations(): ArrayList<ZipQuery>
}
