/*
 * Drives the closings screen: fetchClosings loads data, keeps the full result in closingsDetails
 * and publishes a view state, while search text goes into searchQuery, is debounced, and
 * filterList rebuilds the visible list from that kept result. Each filter pass also emits a
 * one-shot accessibility event with the count shown. Filtering does nothing until a fetch has
 * succeeded.
 */
package com.torneren.android.feature_closings.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.feature_closings.domain.GetClosingsDetails
import com.torneren.android.feature_closings.domain.models.ClosingsDetails
import com.torneren.android.feature_closings.domain.models.ClosingsListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.util.Locale

class ClosingsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val getClosingsDetails: GetClosingsDetails,
) : HTVViewModel(dispatchers) {

    /**
     * Unfiltered result of the last successful fetch; filtering always starts from this, never
     * from the list currently shown.
     */
    private val closingsDetails = MutableLiveData<ClosingsDetails>()
    private val viewStateData = MutableLiveData<ClosingsViewState>()
    val viewState: LiveData<ClosingsViewState>
        get() = viewStateData
    val events = SingleLiveEvent<ClosingsViewModel.Event>()
    private val searchQueryState = MutableStateFlow("")  // sets initial search value at screen load
    val searchQuery: StateFlow<String> = searchQueryState
    private var searchJob: Job? = null

    /**
     * Loading is shown first; a success with an empty list shows the no-closings message instead
     * of an empty list.
     */
    fun fetchClosings(): Job = launch(dispatchers.ui) {
        viewStateData.value = ClosingsViewState.Loading
        getClosingsDetails.execute()
            .onSuccess {
                closingsDetails.value = it
                viewStateData.value = if (it.closingsList.isEmpty()) ClosingsViewState.ShowNoClosingsMessage
                else ClosingsViewState.ShowClosingListAndSearchMessage(it)
            }
            .onFailure {
                // The failure state only records whether the error was a timeout.
                viewStateData.value = ClosingsViewState.ShowFailureMessage(it is ApiTimeoutException)
            }
    }

    fun filterList(text: String) {
        val closingsData = closingsDetails.value ?: return
        if (text.isEmpty()) {
            viewStateData.value = ClosingsViewState.ShowClosingListAndSearchMessage(closingsData)
            events.value = ClosingsViewModel.Event
                .AnnounceForAccessibility(closingsData.closingsList.size)
            return
        }
        // Headers are dropped while searching, and matching is a case-insensitive substring test,
        // so "ele" matches "Elm Elementary".
        val filteredList = closingsData.closingsList.filterIsInstance<ClosingsListItem.InstitutionDetail>().filter {
            it.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
        }
        // The search message is cleared for filtered results.
        viewStateData.value = ClosingsViewState.ShowClosingListAndSearchMessage(ClosingsDetails(filteredList, ""))
        events.value = ClosingsViewModel.Event
            .AnnounceForAccessibility(filteredList.size)
    }

    fun setSearchQuery(query: String) {
        searchQueryState.value = query

        // possibly redundant, but makes sure only the last request is filtering the list
        searchJob?.cancel()
        // Because searchQuery is a StateFlow, this collector filters with whatever query is
        // current once 300 ms pass without a change.
        searchJob = launch(dispatchers.ui) {
            searchQuery
                .debounce(300L)
                .collect { criteria ->
                    filterList(criteria)
                }
        }
    }

    companion object {}

    sealed class Event {
        class AnnounceForAccessibility(val listSize: Int) :  ClosingsViewModel.Event()
    }
}
