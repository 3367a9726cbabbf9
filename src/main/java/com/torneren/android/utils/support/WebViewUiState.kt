/*
 * Loading and error flags for a web view screen; both start false.
 */
package com.torneren.android.utils.support

data class WebViewUiState(
    val isLoading: Boolean = false,
    val hasErrored: Boolean = false,
)
