/*
 * Flattens the closings response into one display list: for each letter group a Header item, then
 * one InstitutionDetail per named institution, with the search message passed through.
 */
package com.torneren.android.feature_closings.data

import com.elnefen.magnumapi.network.model.data.ClosingsData
import com.torneren.android.feature_closings.domain.models.ClosingsDetails
import com.torneren.android.feature_closings.domain.models.ClosingsListItem

class ClosingsDetailsMapper {
    fun map(data: ClosingsData): ClosingsDetails {
        val list = mutableListOf<ClosingsListItem>()
        data.closings.forEach { letter ->
            list.add(ClosingsListItem.Header(letter.letter.toString()))
            // Unnamed institutions are dropped here, which is what lets the name be read with !!
            // below.
            val institutions = letter.institutions.filter {
                it.name != null
            }.map {
                val location = it.city + ", " + it.state
                // When dayparts is non-null and non-empty, one "time: status" line per daypart,
                // newline-joined, replaces the plain status.
                val status = if (it.dayparts?.isNotEmpty() == true) {
                    it.dayparts?.joinToString(separator = "\n") { daypart -> "${daypart.time}: ${daypart.status}" }
                } else {
                    it.status
                }
                ClosingsListItem.InstitutionDetail(
                    it.name!!, location, status
                )
            }
            list.addAll(institutions)
        }
        return ClosingsDetails(list, data.searchMessage.orEmpty())
    }
}
