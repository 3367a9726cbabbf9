/*
 * Turns three location sources into the shared zip plus display-name model: an address lookup
 * result, remote zip/city pairs and zip queries. Each method builds the display name in its own
 * way, and entries without a zip are dropped or give null.
 */
package com.torneren.android.feature_search_location.data

import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.ZipQuery
import com.torneren.android.feature_search_location.data.model.ZipAndCityLocation
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import java.util.ArrayList

class LocationMapper {

    /**
     * Gives null for a null result or a missing zip. The name falls back to the bare zip unless
     * both city and state are non-empty; for example city Springfield, state IL and zip 62701 give
     * "Springfield, IL 62701".
     */
    fun mapAddressResolverResultToZipAndFormattedName(address: AddressResolver.Result?): ZipAndFormattedNameLocation? =
        address?.zip?.let {
            ZipAndFormattedNameLocation(
                zip = it,
                formattedName = if (address.city.isEmpty() || address.state.isEmpty()) {
                    it
                } else {
                    "${address.city}, ${address.state} $it"
                },
            )
        }

    /**
     * Pairs missing either zip or city are dropped. With showZip the zip follows in parentheses,
     * as in "Springfield (62701)"; otherwise only the city shows.
     */
    fun mapZipAndCityToZipAndFormattedName(
        locationList: List<ZipAndCityLocation>,
        showZip: Boolean,
    ): List<ZipAndFormattedNameLocation> =
        locationList.mapNotNull { withZipAndCity ->
            if (withZipAndCity.zip == null || withZipAndCity.city == null) null else {
                if (showZip) {
                    ZipAndFormattedNameLocation(
                        zip = withZipAndCity.zip,
                        formattedName = withZipAndCity.city + " (" + withZipAndCity.zip + ")",
                    )
                } else {
                    ZipAndFormattedNameLocation(
                        zip = withZipAndCity.zip,
                        formattedName = withZipAndCity.city,
                    )
                }
            }
        }

    /**
     * Queries without a zip are skipped. The name is the location name, a space and the zip, and a
     * null name counts as empty.
     */
    fun mapZipQueryToZipAndFormattedName(zipQueryList: ArrayList<ZipQuery>): List<ZipAndFormattedNameLocation> =
        zipQueryList.mapNotNull { zipQuery ->
            zipQuery.zip?.let { zip ->
                ZipAndFormattedNameLocation(
                    zip = zip,
                    formattedName = "${zipQuery.locationName.orEmpty()} $zip",
                )
            }
        }
}
