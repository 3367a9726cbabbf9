/*
 * Holds one UtilityMapState per map identifier and reloads each state's items through
 * GetUtilityMapItems. A state is built on first request from the config and the saved filter
 * choices, then fetched at once. Filter changes, filter resets and area searches rewrite every
 * affected stored state and start new fetches. updateState stores a state and posts its identifier
 * on onItemUpdatedEvent, while expandMap and collapseMap also hand the whole state on through
 * their own events. Each fetch runs in a coroutine and merges its result into whatever state is
 * stored when it finishes.
 */
package com.torneren.android.app.feed.views.utilitymap

import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapCategory
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.launch
import timber.log.Timber

class UtilityMapViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val getUtilityMapItems: GetUtilityMapItems,
    private val getViciniConfig: GetViciniConfig,
    private val utilityMapUserPreferences: UtilityMapUserPreferences,
    private val mapCategoryMapper: MapCategoryMapper
) : HTVViewModel(dispatchers) {

    /**
     * Holds the current state for each map identifier; it is written by updateState and on first
     * creation, and fetch results are merged into the entry found here.
     */
    private val existingStates = HashMap<String, UtilityMapState>()

    val onItemUpdatedEvent = SingleLiveEvent<String>()

    init {
        launch {
            // Reloads the content of every map state already known
            existingStates.values.toList().forEach { fetchNewInfoForState(it, true) }
        }
    }

    /**
     * Categories come from the config merged with the saved choices, the center is the config's
     * default location and may be null, and zoom starts at 10.
     */
    private fun createInitialState(identifier: String): UtilityMapState {

        val viciniConfig = getViciniConfig.execute()
        val categories = viciniConfig?.categories
        val userPreferenceCategories = utilityMapUserPreferences.getSavedCategoriesList()
        val mergedCategories = mapCategoryMapper.map(categories, userPreferenceCategories)
        val defaultLocation = viciniConfig?.defaultLocation

        return UtilityMapState(
            identifier = identifier,
            mapItems = listOf(),
            categories = mergedCategories,
            mapCenter = defaultLocation,
            zoom = 10f,
            showLocationPermissionRequestOverlay = null
        )
    }

    fun fetchNewInfoForState(mapState: UtilityMapState,
                             isUpdatingContent: Boolean,
                             zoomToFit: Boolean = true) {
        val identifier = mapState.identifier
        Timber.tag(LOG_TAG).d("fetchNewInfoForState: $identifier, isUpdatingContent: $isUpdatingContent")

        val viciniConfig = getViciniConfig.execute()
        val queryHandlerURL = viciniConfig?.queryHandler

        // Without a config or a query handler URL no request is made, and the state keeps its
        // items.
        if (viciniConfig == null || queryHandlerURL == null) {
            return
        }

        // Only checked categories are sent, and the state's center is used as the search location.
        val checkedFilters = mapState.categories.filter { it.checked }
        val params = GetUtilityMapItems.Params(
            queryHandlerURL,
            checkedFilters,
            mapState.mapCenter,
            viciniConfig.sort,
            viciniConfig.radius,
            viciniConfig.maxResults)

        // Params are built before launching, so the request uses the state passed in even if that
        // state changes while loading.
        launch {
            val result = getUtilityMapItems.execute(params)

            result.onSuccess { itemsList ->
                val currentState = existingStates[identifier] ?: return@onSuccess
                updateState(
                    currentState.copy(
                        mapItems = itemsList.items,
                        isUpdatingContent = isUpdatingContent,
                        zoomToFit = zoomToFit,
                        showDefaultLocation = itemsList.isDefaultLocation
                    )
                )
            }.onFailure(::handleError)
        }
    }

    /**
     * The first call for an identifier builds the state, lets initializationBlock adjust it,
     * stores it and starts the first fetch with isUpdatingContent false. Later calls return the
     * stored state and ignore the block.
     */
    fun getExistingStateForIdOrCreateNewOne(identifier: String, initializationBlock: ((UtilityMapState) -> UtilityMapState) = { it } ): UtilityMapState {
        var existingState = existingStates[identifier]
        Timber.tag(LOG_TAG).d("getExistingStateForIdOrCreateNewOne: $identifier, existingState: $existingState")

        if (existingState == null) {
            existingState = createInitialState(identifier)
            existingState = initializationBlock(existingState)
            existingStates[identifier] = existingState
            fetchNewInfoForState(existingState, false)
        }

        return existingState
    }

    /** The holder asks for the full-screen map; the screen hosting it opens the map with this state. */
    val onExpandMapEvent = SingleLiveEvent<UtilityMapState>()

    /** The full-screen map hands this state back to the map it was opened from. */
    val onCollapseMapEvent = SingleLiveEvent<UtilityMapState>()

    /**
     * The state is stored first, so the state emitted matches what
     * getExistingStateForIdOrCreateNewOne returns for the same identifier.
     */
    fun expandMap(mapState: UtilityMapState) {
        updateState(mapState)
        onExpandMapEvent.value = mapState
    }

    fun collapseMap(mapState: UtilityMapState) {
        updateState(mapState)
        onCollapseMapEvent.value = mapState
    }

    /** The chosen filters are kept for every map and each map reloads its items with them. */
    fun applyFilters(categories: List<UtilityMapCategory>) {
        saveFiltersPreferences(categories)
        // A snapshot of the values is iterated while updateState writes back into the map, and
        // each fetch takes its categories from the copied state.
        existingStates.values.toList().forEach {
            val filtered = it.copy(categories = categories)
            updateState(filtered)
            fetchNewInfoForState(filtered, true)
        }
    }

    /** Every map goes back to the categories the config turns on by default. */
    fun resetFilters() {
        // An empty list takes the place of the saved choices in the merge, and the result then
        // overwrites the saved preferences.
        val categories = mapCategoryMapper.map(getViciniConfig.execute()?.categories, emptyList())
        saveFiltersPreferences(categories)
        existingStates.values.toList().forEach {
            val reset = it.copy(categories = categories)
            updateState(reset)
            fetchNewInfoForState(reset, true)
        }
    }

    /** Reloads the items around the map's current center without refitting the camera. */
    fun searchInArea(mapState: UtilityMapState) {
        updateState(mapState)
        // The given state's center becomes the search location.
        fetchNewInfoForState(mapState, isUpdatingContent = true, zoomToFit = false)
    }

    private fun handleError(error: Throwable) {
        Timber.tag(LOG_TAG).w(error, "Could not load the utility map items")
    }

    fun saveFiltersPreferences(categories: List<UtilityMapCategory>) {
        utilityMapUserPreferences.saveCategoriesList(categories)
    }

    fun updateState(newState: UtilityMapState) {
        Timber.tag(LOG_TAG).d("updateState: ${newState.mapItems}")
        existingStates[newState.identifier] = newState
        // Only the identifier is posted, and the state itself stays in existingStates.
        onItemUpdatedEvent.postValue(newState.identifier)
    }

}
