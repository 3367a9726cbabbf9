/*
 * Closings screen states; data classes and data objects give value equality, so two equal states
 * compare equal.
 */
package com.torneren.android.feature_closings.presentation

import com.torneren.android.feature_closings.domain.models.ClosingsDetails

sealed class ClosingsViewState {
    data object Loading : ClosingsViewState()
    data object ShowNoClosingsMessage : ClosingsViewState()
    data class ShowFailureMessage(val isTimeOut: Boolean) : ClosingsViewState()
    data class ShowClosingListAndSearchMessage(val data: ClosingsDetails) : ClosingsViewState()
}
