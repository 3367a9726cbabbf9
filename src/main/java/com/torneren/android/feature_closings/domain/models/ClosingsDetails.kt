/*
 * Closings list items paired with a search message string.
 */
package com.torneren.android.feature_closings.domain.models

data class ClosingsDetails(val closingsList: List<ClosingsListItem>, val searchMessage: String)
