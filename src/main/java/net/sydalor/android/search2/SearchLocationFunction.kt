/*
 * Zero-argument actions bound to one SearchLocationActivity. caseIndex 0 creates a
 * SearchLocationGetter for it. Every other index reads the search view's current query text and
 * passes it to the view model's searchLocation, so indexes 1 and above behave the same.
 */
package net.sydalor.android.search2

import com.torneren.android.feature_search_location.ui.SearchLocationActivity
import com.torneren.android.feature_search_location.utils.SearchLocationGetter

class SearchLocationFunction(
    private val activity: SearchLocationActivity,
    private val caseIndex: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                return SearchLocationGetter(activity)
            }
            1 -> {
                activity.getViewModel().searchLocation(activity.binding.searchView.query.toString())
                return Unit
            }
            else -> {
                activity.getViewModel().searchLocation(activity.binding.searchView.query.toString())
                return Unit
            }
        }
    }

}
