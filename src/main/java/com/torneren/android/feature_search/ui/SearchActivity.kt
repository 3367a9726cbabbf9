/*
 * The search screen passes user input to SearchViewModel and draws whatever that model sends back.
 * Each edit to the search box is copied into searchQuery, which both the search button and the
 * keyboard's search action submit. Reset, taps on either error panel and reaching the end of the
 * list become view-model calls too. The model answers through two streams observed at the end of
 * onCreate: one-off events, such as hiding the keyboard, a toast or navigation, and view states
 * that choose which result, spinner, empty or error view is visible. Ad metadata is built from the
 * "adTag" extra before the first sendScreenViewAnalytics call, and it decides whether the adhesion
 * ad container is shown.
 */
package com.torneren.android.feature_search.ui

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.hideKeyboard
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_search.R
import com.torneren.android.feature_search.databinding.ActivitySearchBinding
import com.torneren.android.feature_search.presentation.Event
import com.torneren.android.feature_search.presentation.SearchViewModel
import com.torneren.android.feature_search.presentation.ViewState
import com.torneren.android.feature_search.ui.recycler.SearchResultItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : HTVMainAppbarActivity() {
    private lateinit var binding: ActivitySearchBinding
    override val appbarId: Int = R.id.appbar
    override val actionbarTrayId: Int? = null
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container
    private val layoutManager = LinearLayoutManager(this)
    /**
     * The lambda reads viewModel only when an item is clicked, so the lazily created view model is
     * not touched while fields are being set up.
     */
    private val adapter = SearchResultItemAdapter({ item -> viewModel.onItemClicked(item) })
    private val viewModel: SearchViewModel by viewModel()

    /**
     * Holds the box's latest text and is submitted as it is, so an untouched box submits an empty
     * string.
     */
    private var searchQuery: String = ""

    /**
     * The when is the function's value and has no else branch, so it must cover every Event
     * subtype; a new subtype needs a branch here before the code compiles.
     */
    private fun onEventReceived(event: Event) = when (event) {
        Event.HideKeyboard -> hideKeyboard(binding.searchBarContainer.root)
        Event.SendScreenViewAnalytics -> sendScreenViewAnalytics()
        // Clearing the text fires afterTextChanged with an empty string, so the kept query is
        // emptied too.
        Event.ClearSearchBox -> binding.searchBarContainer.searchEdit.setText(null)
        is Event.ShowErrorToast -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT)
                .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
        is Event.LaunchArticleDetail -> navigator.startArticleDetailActivity(
            this,
            event.coid
        )
        is Event.LaunchBrowser -> navigator.launchBrowser(this, event.url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)

        // A missing "appBarTitle" extra gives an empty title instead of null.
        setupAppbar(
            hideActionbar = false,
            displayAppbarShadow = true,
            titleText = intent.getStringExtra("appBarTitle").orEmpty()
        )

        binding.searchBarContainer.searchExecuteBt.setOnClickListener {
            viewModel.onUserSubmittedNewQuery(searchQuery)
        }
        binding.searchBarContainer.searchQueryReset.setOnClickListener {
            viewModel.onUserClickedResetQuery()
        }
        binding.errorTimeoutContainer.setOnClickListener {
            viewModel.onUserClickedErrorMessage()
        }
        binding.errorContainer.setOnClickListener {
            viewModel.onUserClickedErrorMessage()
        }

        binding.searchBarContainer.searchEdit.run {
            addTextChangedListener(
                afterTextChanged = { text -> searchQuery = text.toString() }
            )
            // Returning true marks the search action as handled; any other action returns false
            // and gets its default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.onUserSubmittedNewQuery(searchQuery)
                    true
                } else
                    false
            }
        }

        binding.recyclerView.run {
            layoutManager = this@SearchActivity.layoutManager
            // With no item animator, the list swaps items without animation each time setItems
            // replaces them.
            itemAnimator = null
            adapter = this@SearchActivity.adapter
            addOnScrollListener(listScrollListener)
        }

        // A missing extra becomes an empty string, which goes into all three meta fields and later
        // hides the ad container.
        val adTag = intent.getStringExtra("adTag").orEmpty()
        meta = Meta().apply {
            adCat = adTag
            adDfpTagV2 = adTag
            analyticsScreenname = adTag
        }
        dataType = "channel"

        sendScreenViewAnalytics()

        doOnChange(this, viewModel.events, ::onEventReceived)
        doOnChange(this, viewModel.viewState, ::onViewStateChanged)

        // For example, with no "adTag" extra, adCat is "", so the container is set to GONE and no
        // adhesion ad is set up.
        if (meta?.adCat?.isNotBlank() == true) {
            binding.adFragContainer.visibility = View.VISIBLE
            setupMobileAdhesionAd()
        } else {
            binding.adFragContainer.visibility = View.GONE
        }
    }

    /**
     * Each branch sets all five views, so a new state fully replaces the previous one; ShowResults
     * with an empty list and pageLoading true shows only the spinner.
     */
    private fun onViewStateChanged(viewState: ViewState) = when (viewState) {
        is ViewState.ShowResults -> {
            adapter.setItems(viewState.resultItems)
            binding.recyclerView.setVisible(viewState.resultItems.isNotEmpty())
            binding.loadingSpinner.setVisible(viewState.pageLoading)
            binding.noResults.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
            binding.errorTimeoutContainer.visibility = View.GONE
        }
        ViewState.NoResults -> {
            binding.recyclerView.visibility = View.GONE
            binding.loadingSpinner.visibility = View.GONE
            binding.noResults.visibility = View.VISIBLE
            binding.errorContainer.visibility = View.GONE
            binding.errorTimeoutContainer.visibility = View.GONE
        }
        ViewState.ApiError -> {
            binding.recyclerView.visibility = View.GONE
            binding.loadingSpinner.visibility = View.GONE
            binding.noResults.visibility = View.GONE
            binding.errorContainer.visibility = View.VISIBLE
            binding.errorTimeoutContainer.visibility = View.GONE
        }
        ViewState.TimeoutError -> {
            binding.recyclerView.visibility = View.GONE
            binding.loadingSpinner.visibility = View.GONE
            binding.noResults.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
            binding.errorTimeoutContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The execute button is shown only while accessibility is on; otherwise the keyboard's search
     * action is the way to submit. Checking in onStart updates this when the user comes back to
     * the screen.
     */
    override fun onStart() {
        super.onStart()
        val accessibilityManager = getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager
        binding.searchBarContainer.searchExecuteBt.setVisible(accessibilityManager.isEnabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, but the result still comes from the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Property initializers run when the object is built, before onCreate, so this listener
     * already exists when onCreate attaches it.
     */
    private val listScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Ask for the next page once the last item becomes visible
            if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                // This runs on every scroll callback while the end is visible, so the view model
                // can get repeated calls. With an empty adapter, -1 >= -1 also passes, because
                // RecyclerView.NO_POSITION is -1.
                viewModel.onScrolledToEndOfTheList()
            }
        }
    }
}
