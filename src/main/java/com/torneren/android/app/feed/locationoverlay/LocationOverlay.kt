/*
 * Sets the contract between the location overlay screen and its presenter. The presenter gets its
 * View through init and drops it in cleanup. It drives the View by filling in past and current ZIP
 * queries, showing messages, setting the search text and toggling visibility, while the View
 * reports user actions back to it.
 */
package com.torneren.android.app.feed.locationoverlay

import com.torneren.android.app.utils.ZipQueries

interface LocationOverlay {
    interface View {
        fun setPresenter(presenter: Presenter)
        fun updatePreviousQueries(items: Collection<ZipQueries.ZipQuery>)
        fun updateCurrentLocation(zipQuery: ZipQueries.ZipQuery?)
        fun setSearchBarText(text: String)
        fun hide()
        fun show()
        fun isShowing(): Boolean
        fun showMessage(msgResId: Int)
    }

    interface Presenter {
        fun init(view: LocationOverlay.View)
        fun cleanup()
        fun onZipSelected(zipQuery: ZipQueries.ZipQuery)
        fun onGetCurrentLocationClicked()
        fun openOverlay(textToPrepopulateSearchBar: String? = null)
        fun onQuitClicked()
        fun dismissIfShowing(): Boolean
    }
}
