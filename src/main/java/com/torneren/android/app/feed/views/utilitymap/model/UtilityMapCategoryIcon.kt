/*
 * Icon URL plus background hex colour, Serializable because UtilityMapCategory holds it as a
 * field.
 */
package com.torneren.android.app.feed.views.utilitymap.model

import java.io.Serializable

data class UtilityMapCategoryIcon(
    val iconUrl: String,
    val iconBackgroundHex: String
): Serializable
