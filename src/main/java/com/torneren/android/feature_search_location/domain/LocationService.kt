package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.utils.location.AddressResolver

/**
 * The address (zip, city, state) of the device's current location.
 */
interface LocationService {
    suspend fun getZip(): AddressResolver.Result?
}
