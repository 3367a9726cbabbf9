/*
 * Shows the closings list for the active zip code. It fetches closings on a main-thread coroutine,
 * then switches between the loading, empty, error and list states by setting the same six views in
 * each state method. On success, the per-letter groups are flattened into one list for
 * ClosingsListItemAdapter, together with a letter-to-row map shared with it. Typing in the search
 * field runs the adapter's filter, and tapping either error panel repeats the fetch.
 */
package com.torneren.android.app.closingsScreen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.model.content.weather.Closing
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityNodeInfo
import com.torneren.android.app.utils.location.ActiveZipTracker
import kotlinx.android.synthetic.main.activity_closings.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class ClosingsActivity : HTVMainAppbarActivity() {

    companion object {
        private const val CLOSINGS_SCREEN = "closings"
    }

    /**
     * Read only on first use, so retries in this activity keep the zip code that was active at the
     * first fetch.
     */
    private val zipcode: String by lazy { ActiveZipTracker.getActiveZip() }
    /**
     * Maps each letter, as a string, to the list position of its header row. It is filled in
     * setupClosingsList and handed to the adapter, and it is never cleared, so a later fetch
     * overwrites letters it still has and keeps any others.
     */
    private val alphaListHash = HashMap<String, Int>()
    /**
     * Holds the pending delayed accessibility announcement, so a newer search result can cancel
     * it.
     */
    private var announceResultsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_closings)

        // The title comes from the launching intent's appBarTitle extra and falls back to
        // Closings.
        setupAppbar(showLogo = false,
                showMenuItems = true,
                appbarTitle = intent.getStringExtra("appBarTitle") ?: "Closings")
        setupMeta()
        setupMobileAdhesionAd()

        // Both error panels retry the whole fetch, and showLoading hides them again.
        error_timeout_container.setOnClickListener { v ->
            fetchAndDisplayClosings()
        }
        error_container.setOnClickListener { v ->
            fetchAndDisplayClosings()
        }

        closingsSearchET.setAccessibilityNodeInfo { nodeInfo ->
            nodeInfo.text = "Search, has autocomplete"
        }

        fetchAndDisplayClosings()
    }

    private fun setupMeta() {
        // The adTag extra, or weather/closings when it is absent, fills keywords, section front
        // and content title alike, while version stays weather/closings.
        val channel = intent.getStringExtra("adTag") ?: "weather/closings"
        meta = Meta(version = "weather/closings",
                keywords = channel,
                sectionFront = channel,
                contentTitle = channel)
        dataType = "channel"
    }

    private fun fetchAndDisplayClosings() = launch(Dispatchers.Main) {
        // Runs before the request, so a retry from an error panel clears the error view first.
        showLoading()
        val response = Api.instance.getClosings(zipcode)
        // Checks for cancellation after the request returns, so a cancelled coroutine stops here
        // and never touches the views.
        yield()
        when (response) {
            is Success -> onFetchClosingsSuccess(response.data.closings, response.data.searchMessage)
            is Failure -> onFetchClosingsFailure(response.error)
        }
    }

    private fun onFetchClosingsSuccess(closings: List<Closing>, searchMessage: String?) {
        loadingView.visibility = View.GONE

        // An empty result shows the no-closings view instead of an empty list and search box.
        if (closings.isEmpty()) {
            showNoClosings()
        } else {
            setupClosingsList(closings, searchMessage)
        }

        // Analytics are sent only on success, whether or not any closings came back.
        sendScreenViewAnalytics()
        AnalyticsService.instance.sendFacebookLogEvent("channel", CLOSINGS_SCREEN)
    }

    private fun onFetchClosingsFailure(error: ApiException) {
        // A timeout gets its own panel, and every other ApiException shows the generic one;
        // loading is hidden after either.
        if (error is ApiTimeoutException) {
            error_timeout_container.visibility = View.VISIBLE
        } else {
            error_container.visibility = View.VISIBLE
        }
        loadingView.visibility = View.GONE
    }

    private fun setupClosingsList(closings: List<Closing>, searchMessage: String?) {
        loadingView.visibility = View.GONE
        noClosingsView.visibility = View.GONE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        closingsListView.visibility = View.VISIBLE
        closings_search_container.visibility = View.VISIBLE

        // Flatten into one header row per letter followed by its institutions,
        // remembering the row index where each letter starts
        val items = ArrayList<ClosingsListItem>()
        // Header position for the next letter: it starts at 0 and grows by the institution count
        // plus one for the header row. With A holding 2 institutions and B holding 3, A maps to 0,
        // B maps to 3, and a third letter would start at 7.
        var rowIndex = 0
        closings.forEach { closing ->
            val (letter, institutions) = closing.letter to closing.institutions
            alphaListHash[letter.toString()] = rowIndex
            rowIndex += institutions.size + 1
            items.add(ClosingsListItem(letter = letter))
            institutions.forEach { institution ->
                items.add(ClosingsListItem(institution, null))
            }
        }

        // The adapter gets this same map object, so later writes to alphaListHash are visible to
        // it, plus a callback that announces result counts.
        val adapter = ClosingsListItemAdapter(items, alphaListHash, ::announceSearchResultsForAccessibility)
        closingsListView.adapter = adapter

        closingsSearchET.hint = searchMessage
        // Filters with the full text after every change; the hint is the server's searchMessage
        // and may be null.
        closingsSearchET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                adapter.filter.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // Do nothing
            }
        })
    }

    /**
     * Debounces announcements: each call cancels the pending one, so only the last list handed in
     * within 600 ms is spoken, as a count of every item in it.
     */
    private fun announceSearchResultsForAccessibility(items: List<ClosingsListItem>) {
        announceResultsJob?.cancel()
        announceResultsJob = launch(Dispatchers.Main) {
            delay(600) // a newer result cancels this announcement before it is spoken
            closingsListView.announceForAccessibility("${items.size} results available")
            // Cleared once spoken, so the next call has nothing left to cancel.
            announceResultsJob = null
        }
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        noClosingsView.visibility = View.GONE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        closingsListView.visibility = View.GONE
        closings_search_container.visibility = View.GONE
    }

    private fun showNoClosings() {
        loadingView.visibility = View.GONE
        noClosingsView.visibility = View.VISIBLE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        closingsListView.visibility = View.GONE
        closings_search_container.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button closes this screen, and the call still goes on to the
            // superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
