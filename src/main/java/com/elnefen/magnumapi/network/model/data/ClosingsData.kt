/*
 * Closings result: institutions grouped by Closing letter, with a count, a search message and
 * location fields.
 */
package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.model.content.weather.Closing

data class ClosingsData(
    val closings: List<Closing>,
    val searchMessage: String?,
    val count: Int,
    val city: String?,
    val state: String?,
    val zip: String?
)
