/*
 * One entry of the closings list: a non-null letter makes it a header even if an institution is
 * also set, otherwise it is an institution row.
 */
package com.torneren.android.app.closingsScreen

import com.elnefen.magnumapi.network.model.content.weather.Institution

data class ClosingsListItem(
        val institution: Institution? = null,
        val letter: Char? = null
) {
    val itemType: ClosingsListItemType = when (letter) {
        null -> ClosingsListItemType.INSTITUTION
        else -> ClosingsListItemType.HEADER
    }

    fun isValid() = when (itemType) {
        ClosingsListItemType.HEADER -> letter != null
        ClosingsListItemType.INSTITUTION -> institution != null
    }
}
