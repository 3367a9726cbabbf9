/*
 * Defines the one-off actions the search screen's view model sends to its view: clearing input,
 * hiding the keyboard, analytics, navigation and error toasts.
 */
package com.torneren.android.feature_search.presentation

sealed interface Event {
    data object ClearSearchBox : Event
    data object HideKeyboard : Event
    data object SendScreenViewAnalytics : Event
    data class LaunchArticleDetail(val coid: Int) : Event
    data class LaunchBrowser(val url: String) : Event
    data class ShowErrorToast(val message: String) : Event
}
