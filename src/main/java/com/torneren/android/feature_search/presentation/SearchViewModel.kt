/*
 * Runs a paged search for a screen. Each submitted query resets paging and runs executeSearch.
 * Results from every fetched page collect in currentResultItems and are shown through viewState as
 * a ViewState, while one-off actions go out through events. Scrolling to the end fetches the next
 * page only when no load is running and fewer items than totalResults are held. The search
 * handlers switch to dispatchers.ui, so the paging fields change on that dispatcher during a
 * search. Clicks map an item's content type to an event, and link items are first resolved to a
 * URL.
 */
package com.torneren.android.feature_search.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.LOG_TAG
import com.elnefen.android.hub.error
import com.elnefen.android.hub.value
import com.elnefen.android.hub.androidutils.livedata.SingleLiveEvent
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.feature_search.domain.GetSearchResults
import com.torneren.android.feature_search.domain.GetUrlForLinkContent
import com.torneren.android.feature_search.domain.model.SearchResult
import com.torneren.android.feature_search.domain.model.SearchResultItem

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val getSearchResults: GetSearchResults,
    private val getUrlForLinkContent: GetUrlForLinkContent,
) : HTVViewModel(dispatchers) {
    /**
     * Starts as an empty, non-loading result list, so observers get a state before any search
     * runs.
     */
    private val viewStateData: MutableLiveData<ViewState> = MutableLiveData(
        ViewState.ShowResults(
            resultItems = emptyList(),
            pageLoading = false,
        )
    )
    val viewState: LiveData<ViewState> = viewStateData

    val events: SingleLiveEvent<Event> = SingleLiveEvent()

    /**
     * Holds the items of all pages fetched for the current query and is emptied by
     * resetSearchState.
     */
    private val currentResultItems: ArrayList<SearchResultItem> = ArrayList()

    private var query: String = ""
    /**
     * Next page to request. It advances only after a successful response whose totalResults is
     * above zero.
     */
    private var currentPage: Int = 1
    /**
     * Stops onScrolledToEndOfTheList from starting a second load while one is running;
     * executeSearch clears it once the response has been handled.
     */
    private var isLoading: Boolean = false
    /**
     * Total from the last successful response, compared with currentResultItems.size. For example,
     * 20 items held out of 45 lets a scroll load another page.
     */
    private var totalResults: Int = 0
    private var searchJob: Job? = null

    /**
     * Leaves query untouched, so a retry can run the same text again from page 1.
     */
    private fun resetSearchState() {
        currentResultItems.clear()
        currentPage = 1
        totalResults = 0
    }

    fun onItemClicked(searchResultItem: SearchResultItem) {
        // Article-like types open a detail screen by coid, links need a URL lookup first, and
        // every other type shows an error toast.
        when (searchResultItem.type) {
            ContentType.article,
            ContentType.listicle,
            ContentType.gallery,
            ContentType.video,
            ContentType.livevideo -> {
                events.postValue(Event.LaunchArticleDetail(searchResultItem.coid))
            }
            ContentType.link -> {
                val coid = searchResultItem.coid
                // The lookup runs on the ui dispatcher, so setValue is used; a Left result shows a
                // fixed apology toast.
                launch(dispatchers.ui) {
                    getUrlForLinkContent.execute(coid).also { result ->
                        when (result) {
                            is Either.Right -> {
                                events.setValue(Event.LaunchBrowser(result.value as String))
                            }
                            is Either.Left -> {
                                val message = "Sorry, we could not get the details for this item."
                                events.setValue(Event.ShowErrorToast(message))
                            }
                        }
                    }
                }
            }
            else -> {
                events.postValue(Event.ShowErrorToast("Unsupported type clicked."))
            }
        }
    }

    fun onScrolledToEndOfTheList() {
        // An empty list means no first page has loaded yet, so scrolling alone never starts the
        // first search.
        if (!isLoading &&
            currentResultItems.isNotEmpty() &&
            currentResultItems.size < totalResults) {
            // Set before launching, so a second scroll callback arriving before the coroutine runs
            // is ignored.
            isLoading = true
            searchJob = launch(dispatchers.ui) {
                executeSearch()
            }
        }
    }

    fun onUserClickedErrorMessage(): Job {
        // User clicked retry, so we're starting a new search with the same criteria
        resetSearchState()
        return launch(dispatchers.ui) {
            executeSearch()
        }
    }

    fun onUserClickedResetQuery() {
        query = ""
        resetSearchState()
        viewStateData.postValue(
            ViewState.ShowResults(
                resultItems = emptyList(),
                pageLoading = false,
            )
        )
        events.postValue(Event.ClearSearchBox)
    }

    fun onUserSubmittedNewQuery(query: String): Job? {
        // An empty query behaves like a reset and returns null, because no search is started.
        return if (query.isEmpty()) {
            this.query = ""
            resetSearchState()
            viewStateData.postValue(
                ViewState.ShowResults(
                    resultItems = emptyList(),
                    pageLoading = false,
                )
            )
            events.postValue(Event.ClearSearchBox)
            null
        } else {
            this.query = query
            // Cancels the earlier search so its page is not added to the list reset for the new
            // query.
            searchJob?.cancel()
            resetSearchState()
            launch(dispatchers.ui) {
                executeSearch()
            }.also { searchJob = it }
        }
    }

    private suspend fun executeSearch() {
        // Shows the items gathered so far with a page spinner, then requests currentPage for query
        // and hands the result to a handler. isLoading clears only after that handler finishes.
        withContext(dispatchers.ui) {
            isLoading = true
            events.value = Event.HideKeyboard
            viewStateData.value = ViewState.ShowResults(
                resultItems = currentResultItems,
                pageLoading = true,
            )

            getSearchResults.execute(query, currentPage)
                .also { result ->
                    when (result) {
                        is Either.Right -> { onSearchSuccess(result.value as SearchResult) }
                        is Either.Left -> { onSearchFailed(result.error) }
                    }
                }
            isLoading = false
        }
    }

    private suspend fun onSearchSuccess(searchResult: SearchResult) {
        withContext(dispatchers.ui) {
            events.value = Event.SendScreenViewAnalytics
            totalResults = searchResult.totalResults
            // If page 1 reports 45 results with 20 items, currentPage becomes 2 and the list holds
            // 20 items. A total of zero leaves the page unchanged.
            if (totalResults > 0) {
                currentPage++
                currentResultItems.addAll(searchResult.pageItems)
                viewStateData.value = ViewState.ShowResults(
                    resultItems = currentResultItems,
                    pageLoading = false,
                )
            } else {
                viewStateData.value = ViewState.NoResults
            }
        }
    }

    private suspend fun onSearchFailed(error: Throwable?) {
        withContext(dispatchers.ui) {
            println("${LOG_TAG} W: Could not get search results")
            error?.printStackTrace()
            // Only the first page shows an error state; later pages keep the results already shown
            if (currentPage <= 1) {
                // Because currentPage rises only on success, this branch means no page has loaded
                // yet. A timeout gets TimeoutError, and any other error, including null, gets
                // ApiError.
                viewStateData.value = if (
                    error is ApiTimeoutException
                ) ViewState.TimeoutError else ViewState.ApiError
            } else {
                // Hides the page spinner but keeps the loaded items. currentPage is unchanged, so
                // the next scroll asks for the same page again.
                viewStateData.value = ViewState.ShowResults(
                    resultItems = currentResultItems,
                    pageLoading = false,
                )
            }
        }
    }
}
