/*
 * Contract for reverse-geocoding coordinates into a zip, city and state, or null.
 */
package com.torneren.android.app.utils.location

interface AddressResolver {
    class Result (
        val zip: String,
        val city: String,
        val state: String
    )
    suspend fun getAddressFromLocation(latitude: Double, longitude: Double): Result?
}
