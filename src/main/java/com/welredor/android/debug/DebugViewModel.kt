/*
 * Holds the debug panel's visibility and filter selection, and derives the filtered list of debug
 * actions it shows. Gesture and click handlers set isVisible, then call the onShowGesture or
 * onHideGesture callback that the host assigns. Filter clicks rewrite filtersState, and uiState
 * recombines it with the provider's action stream whenever either one changes.
 */
package com.welredor.android.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class DebugViewModel(
    debugActionProvider: DebugActionProvider
) {
    var onShowGesture = { }
    var onHideGesture = { }

    var isVisible: Boolean = false
        private set

    /**
     * Main.immediate runs collection on the main thread, and SupervisorJob keeps one failed child
     * from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val filtersState = MutableStateFlow(initialUiState().filters)

    /**
     * An action is kept when at least one selected filter accepts it, so with ALL selected every
     * action passes; eager sharing starts collecting at construction.
     */
    val uiState: StateFlow<DebugUiState> = combine(
        filtersState,
        debugActionProvider.debugActions
    ) { filters, instances ->
        DebugUiState(
            filters,
            instances.filter { i -> filters.any { it.second && it.first.instanceFilter(i) } },
        )
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        initialUiState()
    )

    fun onOpenGesture() {
        isVisible = true
        onShowGesture.invoke()
    }

    fun onCloseGesture() {
        isVisible = false
        onHideGesture.invoke()
    }

    fun onCloseClicked() {
        isVisible = false
        onHideGesture.invoke()
    }

    fun onFilterClicked(clickedFilter: Filter) {
        val filters = if (clickedFilter == Filter.ALL) {
            listOf(
                Filter.ALL to true,
                Filter.EVENTS to false,
                Filter.IDENTITY to false,
                Filter.TARGETING to false,
                Filter.COHORTS to false
            )
        } else {
            // Toggles only the clicked filter, working from the current combined state.
            uiState.value.filters.map {
                if (it.first == clickedFilter) it.first to !it.second else it
            }
        }

        // ALL is recomputed as selected exactly when no other filter is: from ALL alone, clicking
        // EVENTS gives EVENTS on and ALL off, and clicking EVENTS again turns ALL back on.
        filtersState.value = filters
            .map { (filter, selected) ->
                if (filter == Filter.ALL) {
                    filter to filters.none { it.second && it.first != Filter.ALL }
                } else {
                    filter to selected
                }
            }
    }

    fun onFlingDetected(velocityX: Float) {
        // Velocities from -5000 to 5000 leave visibility unchanged.
        if (velocityX > 5000) {
            isVisible = false
            onHideGesture.invoke()
        } else if (velocityX < -5000) {
            isVisible = true
            onShowGesture.invoke()
        }
    }

    companion object {
        private fun initialUiState() =
            DebugUiState(
                listOf(
                    Filter.ALL to true,
                    Filter.EVENTS to false,
                    Filter.IDENTITY to false,
                    Filter.TARGETING to false,
                    Filter.COHORTS to false
                ),
                emptyList()
            )
    }
}
