/*
 * Shows an author's stories in a list that switches between loading, story, generic error and
 * timeout error states. When the view is created, the two error containers are set up as retry
 * buttons, the list gets a fresh adapter, and getFeed runs. getFeed shows the loading state and
 * requests the stories in a coroutine. Back on the main thread, it either fills the adapter
 * through setupStories or picks one of the error states. Each show method sets all four views, so
 * exactly one state is visible at a time.
 */
package com.torneren.android.app.authorDetailsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.HTVFragment
import com.torneren.android.app.data.network.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthorStoriesFragment : HTVFragment() {

    /**
     * Must be set before the view is created: getFeed reads it, and a null author shows the error
     * state without making any request.
     */
    var author: Author? = null

    /**
     * Replaces the list rather than appending to it, so a retry cannot duplicate stories. Needs a
     * created view and adapter, or requireView and the lateinit adapter throw.
     */
    fun setupStories(newStories: List<StoryUnit>) {
        showFeedUI()
        adapter.clearUnits()
        adapter.addUnitsToFeed(newStories)
    }

    /**
     * Assigned in onViewCreated; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AuthorStoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retain this fragment when config changes
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_author_stories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both error views retry the same way. getFeed hides them at once, so each attempt can be
        // started only once from here.
        requireView().findViewById<RelativeLayout>(R.id.error_timeout_container)
                .setOnClickListener {
                    getFeed()
                }
        requireView().findViewById<RelativeLayout>(R.id.error_container)
                .setOnClickListener {
                    getFeed()
                }
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).layoutManager = LinearLayoutManager(activity)
        // Made with each view, so a retained fragment's adapter uses the activity it is attached
        // to now. The cast fails unless the host is an HTVActivity.
        adapter = AuthorStoriesAdapter(activity as HTVActivity)
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).adapter = adapter
        // Runs on every view creation, so a configuration change fills the new adapter again.
        getFeed()
    }

    private fun getFeed() {
        if (author == null) {
            showErrorUI()
            return
        }
        showLoadingUI()
        // Only the request runs in the launched context; every view change below is wrapped in
        // withContext(Dispatchers.Main) because views must be touched on the main thread.
        launch {
            // The elvis fallback is reached only when author exists but its uuid is null.
            val authorRequest = Api.getInstance().getStories(author?.uuid ?: "")
            when (authorRequest) {
                is Success -> {
                    withContext(Dispatchers.Main) {
                        // An empty story list is shown as the generic error, not as an empty list.
                        if (authorRequest.data.units.isEmpty()) {
                            showErrorUI()
                        } else {
                            setupStories(authorRequest.data.units)
                        }
                    }
                }
                is Failure -> {
                    withContext(Dispatchers.Main) {
                        // Only ApiTimeoutException gets the timeout state; any other failure falls
                        // back to the generic error.
                        if (authorRequest.error is ApiTimeoutException) {
                            showErrorTimeoutUI()
                        } else {
                            showErrorUI()
                        }
                    }
                }
            }
        }
    }

    /**
     * The four assignments are independent, so their order does not matter. All show methods call
     * requireView, which throws if the fragment has no view.
     */
    private fun showFeedUI() {
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.error_timeout_container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.error_container).visibility = View.GONE
    }

    private fun showLoadingUI() {
        requireView().findViewById<RelativeLayout>(R.id.loadingView).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.error_timeout_container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.error_container).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).visibility = View.GONE
    }

    /**
     * Public, unlike the loading and story states, so code outside this class can also force the
     * error state.
     */
    fun showErrorUI() {
        requireView().findViewById<RelativeLayout>(R.id.error_container).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.error_timeout_container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).visibility = View.GONE
    }

    fun showErrorTimeoutUI() {
        requireView().findViewById<RelativeLayout>(R.id.error_container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.error_timeout_container).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.authorStoriesLv).visibility = View.GONE
    }

}
