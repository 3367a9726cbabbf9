package com.torneren.android.feature_search_location.domain.model

/**
 * A zip with the name the location lists show for it.
 */
data class ZipAndFormattedNameLocation(
    val zip: String,
    val formattedName: String,
)
