/*
 * Callback that turns a loaded UtilityMapItemsList into a new map state for one key, taking items
 * and the default-location flag from the list and the refresh and load-more flags fixed at
 * construction.
 */
package net.sydalor.android.map

import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItemsList
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState

class UtilityMapStateUpdater(
    val viewModel: UtilityMapViewModel,
    val key: String,
    val isRefreshing: Boolean,
    val isLoadingMore: Boolean,
) : Function1<UtilityMapItemsList, Unit> {
    override fun invoke(list: UtilityMapItemsList) {
        val existingState: UtilityMapState? = viewModel.existingStates[key]
        // A key with no stored state starts from the view model's initial state, so the first load
        // still yields a full state.
        val initialState = existingState ?: viewModel.createInitialState(key)
        viewModel.updateState(
            initialState.copy(
                utilityMapData = list.utilityMapItemsList,
                isDefaultLocation = list.isDefaultLocation,
                isRefreshing = isRefreshing,
                isLoadingMore = isLoadingMore,
            ),
        )
    }


}
