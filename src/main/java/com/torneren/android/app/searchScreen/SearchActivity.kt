/*
 * Runs a paged search screen. The search bar passes the query in through the SearchInterface
 * callbacks, and doSearch fetches one page from Api inside a coroutine, then switches to the main
 * thread to render the hits or show an error. A scroll listener asks for the next page once the
 * last row is visible and fewer rows are shown than the reported total. The listener, the success
 * path and the failure path share the page, inSearch and totalResults fields, and resetPagination
 * sets page to 1.
 */
package com.torneren.android.app.searchScreen

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.data.SearchHitsData
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.activity.SearchInterface
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.customview.SearchBar
import com.torneren.android.app.data.network.Api

import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : HTVMainAppbarActivity(), SearchInterface {
    /**
     * Blocks a second page request while one is running; the scroll listener sets it, and it is
     * cleared when a result or a failure arrives.
     */
    private var inSearch = false
    internal var page = 0
    /**
     * Total reported by the last response; zero keeps the scroll listener from paging.
     */
    private var totalResults = 0
    internal var q = ""

    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val lastItem = layoutManager?.findLastVisibleItemPosition() ?: 0
            val currentTotalCount = recyclerView.adapter?.itemCount ?: 0

            // Example: with 20 rows loaded and totalResults 45, scrolling to position 19 requests
            // the next page; once all 45 rows are shown, the last condition fails and paging
            // stops.
            if (lastItem >= currentTotalCount - 1 && currentTotalCount > 0 && !inSearch && currentTotalCount < totalResults) {
                inSearch = true
                doSearch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val appbarTitle = intent.getStringExtra("appBarTitle") ?: ""
        setupAppbar(false, true, appbarTitle)

        // Makes the first request ask for page 1.
        resetPagination()

        setupUi()
        setupMeta()
        sendScreenViewAnalytics()

        AnalyticsService.instance.sendFacebookLogEvent("channel", "search")

        // setupMeta must run before this check; the ad container is shown only when the adTag
        // extra was not blank.
        if (meta?.ad_cat.isNullOrBlank()) {
            ad_frag_container.visibility = View.GONE
        } else {
            ad_frag_container.visibility = View.VISIBLE
            setupMobileAdhesionAd()
        }
    }

    override fun onStart() {
        super.onStart()
        val accessibilityService =
            getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Checked on every start, so the search bar follows changes to the accessibility setting.
        findViewById<SearchBar>(R.id.searchBarContainer)
            .toggleSearchButtonVisibility(accessibilityService.isEnabled)
    }

    private fun setupUi() {
        findViewById<SearchBar>(R.id.searchBarContainer).setSearchInterface(this)
        // Tapping either error view retries the current query and page.
        errorTimeoutContainer.setOnClickListener { doSearch() }
        errorContainer.setOnClickListener { doSearch() }
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)

            itemAnimator = null

            adapter = SearchHitsItemAdapter()
            addOnScrollListener(listScrollListener)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun renderSearchResults(searchResults: SearchHitsData) {
        totalResults = searchResults.total

        errorContainer.visibility = View.GONE
        errorTimeoutContainer.visibility = View.GONE

        searchBarContainer.hideKeyboard()
        with(recyclerView.adapter as SearchHitsItemAdapter) {
            // Page 1 is a new query, so old hits are dropped before the new ones are added; later
            // pages append. The page++ below moves to the next page, so after page 1 renders, page
            // is 2.
            if (page <= 1) {
                clearHits()
            }
            noResults.visibility = View.INVISIBLE
            recyclerView.visibility = View.VISIBLE
            addHits(searchResults.hits)
            page++
            inSearch = false
        }

        loadingSpinner.visibility = View.GONE
    }

    override fun doSearch() {
        // An empty query sends no request.
        if (q.length == 0) return
        searchBarContainer.hideKeyboard()
        noResults.visibility = View.INVISIBLE
        loadingSpinner.visibility = View.VISIBLE

        // The views are touched only back on Dispatchers.Main, after the request returns.
        launch {
                val searchResult = Api.instance.getSearchHits(q, page)
                if (searchResult is Success) {
                    withContext(Dispatchers.Main) {
                        onSearchResultSuccess(searchResult.data)
                    }
                } else if (searchResult is Failure) {
                    withContext(Dispatchers.Main) {
                        onSearchResultFailure(searchResult.error)
                    }
                }
        }
    }

    internal fun onSearchResultSuccess(data: SearchHitsData) {
        sendScreenViewAnalytics()
        renderSearchResults(data)
    }

    internal fun onSearchResultFailure(error: ApiException) {
        inSearch = false
        // A failure on the first page clears the list and shows the timeout or generic error view.
        // A failure while appending later pages only hides the spinner and keeps the shown hits,
        // and because inSearch is cleared, scrolling can try again.
        if (page < 2) {
            resetSearchUi()
            if (error is ApiTimeoutException) {
                errorTimeoutContainer.visibility = View.VISIBLE
            } else {
                errorContainer.visibility = View.VISIBLE
            }
        } else {
            loadingSpinner.visibility = View.GONE
        }
    }

    /**
     * Returns the screen to its empty state; totalResults at 0 turns off paging until new results
     * arrive.
     */
    override fun resetSearchUi() {
        totalResults = 0
        recyclerView.visibility = View.GONE
        noResults.visibility = View.GONE
        resetPagination()
        loadingSpinner.visibility = View.GONE
        (recyclerView.adapter as SearchHitsItemAdapter).clearHits()
    }

    override fun resetPagination() {
        page = 1
    }

    override fun setQuery(q: String) {
        this.q = q
    }

    override fun resetQuery() {
        this.resetSearchUi()
    }

    private fun setupMeta() {
        val adCat = intent.getStringExtra("adTag").orEmpty()
        // The adTag value is used as the ad category, the ad tag and the analytics screen name. A
        // missing extra gives an empty string, which hides the ad container in onCreate.
        meta = Meta().also {
            it.ad_cat = adCat
            it.ad_dfp_tagV2 = adCat
            it.analytics_screenname = adCat
        }
        dataType = "channel"
    }
}
