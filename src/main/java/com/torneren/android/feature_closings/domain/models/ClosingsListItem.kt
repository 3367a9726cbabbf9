/*
 * Row kinds for the closings list, where letter headers and institution entries share one list.
 */
package com.torneren.android.feature_closings.domain.models

sealed class ClosingsListItem {
    data class Header(val letter: String) : ClosingsListItem()
    data class InstitutionDetail(val name: String, val location: String?, val status: String?) :
        ClosingsListItem()
}
