package com.torneren.android.feature_search_location.domain

import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.FusedLocationApiHelper

/**
 * Resolves the last location the fused location helper received; null while it has none.
 */
class LocationServiceImpl(
    private val fusedLocationApiHelper: FusedLocationApiHelper,
    private val addressResolver: AddressResolver,
) : LocationService {

    override suspend fun getZip(): AddressResolver.Result? =
        fusedLocationApiHelper.getCurrentLocation()?.let {
            addressResolver.getAddressFromLocation(it.latitude, it.longitude)
        }
}
