/*
 * Reverse-geocodes coordinates with the platform Geocoder. It asks for up to four addresses and
 * takes the first one with a valid postal code and a non-null locality. The state name is
 * shortened through a fixed table of US states, territories and Canadian provinces, and names not
 * in the table pass through unchanged. An I/O failure of the Geocoder yields null, as does finding
 * no suitable address.
 */
package com.torneren.android.app.utils.location

import android.content.Context
import android.location.Geocoder
import com.torneren.android.app.utils.DataUtils
import java.io.IOException
import java.util.Locale

class AddressResolverImpl(val context: Context) : AddressResolver {
    /**
     * The synchronous getFromLocation overload blocks the calling thread until results arrive; the
     * suspend modifier does not move that work to another thread.
     */
    override suspend fun getAddressFromLocation(latitude: Double, longitude: Double): AddressResolver.Result? {
        return try {
            // Suppresses the deprecation warning for the synchronous getFromLocation overload.
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault())
                .getFromLocation(latitude, longitude, 4)
                ?.firstOrNull { DataUtils.isValidZip(it.postalCode) && it.locality != null }
                ?.let {
                    AddressResolver.Result(
                        zip = it.postalCode,
                        city = it.locality,
                        state = getAdminAreaShort(it.adminArea)
                    )
                }
        } catch (e: IOException) {
            // Only IOException is caught; Geocoder's IllegalArgumentException for out-of-range
            // coordinates still propagates to the caller.
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Keys must match the Geocoder's adminArea text exactly, which is why both casings of
         * District of Columbia appear.
         */
        private val stateAbbreviations = hashMapOf(
            "Alabama" to "AL",
            "Alaska" to "AK",
            "Alberta" to "AB",
            "Arizona" to "AZ",
            "Arkansas" to "AR",
            "British Columbia" to "BC",
            "California" to "CA",
            "Colorado" to "CO",
            "Connecticut" to "CT",
            "Delaware" to "DE",
            "District Of Columbia" to "DC",
            "District of Columbia" to "DC",
            "Florida" to "FL",
            "Georgia" to "GA",
            "Guam" to "GU",
            "Hawaii" to "HI",
            "Idaho" to "ID",
            "Illinois" to "IL",
            "Indiana" to "IN",
            "Iowa" to "IA",
            "Kansas" to "KS",
            "Kentucky" to "KY",
            "Louisiana" to "LA",
            "Maine" to "ME",
            "Manitoba" to "MB",
            "Maryland" to "MD",
            "Massachusetts" to "MA",
            "Michigan" to "MI",
            "Minnesota" to "MN",
            "Mississippi" to "MS",
            "Missouri" to "MO",
            "Montana" to "MT",
            "Nebraska" to "NE",
            "Nevada" to "NV",
            "New Brunswick" to "NB",
            "New Hampshire" to "NH",
            "New Jersey" to "NJ",
            "New Mexico" to "NM",
            "New York" to "NY",
            "Newfoundland" to "NF",
            "North Carolina" to "NC",
            "North Dakota" to "ND",
            "Northwest Territories" to "NT",
            "Nova Scotia" to "NS",
            "Nunavut" to "NU",
            "Ohio" to "OH",
            "Oklahoma" to "OK",
            "Ontario" to "ON",
            "Oregon" to "OR",
            "Pennsylvania" to "PA",
            "Prince Edward Island" to "PE",
            "Puerto Rico" to "PR",
            "Quebec" to "QC",
            "Rhode Island" to "RI",
            "Saskatchewan" to "SK",
            "South Carolina" to "SC",
            "South Dakota" to "SD",
            "Tennessee" to "TN",
            "Texas" to "TX",
            "Utah" to "UT",
            "Vermont" to "VT",
            "Virgin Islands" to "VI",
            "Virginia" to "VA",
            "Washington" to "WA",
            "West Virginia" to "WV",
            "Wisconsin" to "WI",
            "Wyoming" to "WY",
            "Yukon Territory" to "YT"
        )

        /**
         * Examples: "Texas" gives "TX", an unlisted region name is returned as is, and null gives
         * an empty string.
         */
        fun getAdminAreaShort(adminArea: String?) : String {
            return adminArea?.let { stateAbbreviations.get(it) } ?: adminArea ?: ""
        }
    }
}
