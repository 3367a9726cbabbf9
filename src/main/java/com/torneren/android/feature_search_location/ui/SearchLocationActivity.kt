/*
 * Shows a location picker where the user can search by text, use the device location, or pick a
 * current or recent entry. The view model does the work, and this activity renders what it
 * reports. Each SearchLocationViewState is drawn by first hiding every state view and then showing
 * only the views for that state. One-off SearchLocationEvent values either show an error dialog or
 * finish the screen. Typing, list taps and the device-location controls all call the view model.
 * onCreate must inflate the binding before it registers the observers and asks for the first
 * state.
 */
package com.torneren.android.feature_search_location.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.ui.compose.TryAgainAlert
import com.torneren.android.app.ui.compose.setInteropContent
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.location.LocationPermissionRequester
import com.torneren.android.app.utils.location.getErrorMessageResId
import com.torneren.android.feature_search_location.databinding.ActivitySearchLocationBinding
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import com.torneren.android.feature_search_location.presentation.SearchLocationEvent
import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel
import com.torneren.android.feature_search_location.presentation.SearchLocationViewState
import com.torneren.android.feature_search_location.ui.list.LocationsListAdapter
import torneren.android.feature_common.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchLocationActivity : PermissionsActivity(), LocationPermissionRequester,
    SearchView.OnQueryTextListener {

    /**
     * Assigned in onCreate. It must not be read earlier: the state and event handlers touch it,
     * and a lateinit read before assignment throws.
     */
    lateinit var binding: ActivitySearchLocationBinding

    /**
     * Holds the caller of at most one pending permission request. A second
     * askForLocationPermission before the first finishes overwrites it, and the earlier caller is
     * never answered.
     */
    private var locationPermissionCallback: ((Boolean) -> Unit)? = null

    private val viewModel: SearchLocationViewModel by viewModel()

    /**
     * Both adapters send taps to onLocationItemClick, so a searched result and a recent entry lead
     * to the same selectZip call; they differ only in the boolean passed to the adapter.
     */
    private val locationsAdapter: LocationsListAdapter =
        LocationsListAdapter(false, ::onLocationItemClick)
    private val recentsAdapter: LocationsListAdapter =
        LocationsListAdapter(true, ::onLocationItemClick)

    /**
     * Lazily exposes this activity itself as the LocationPermissionRequester.
     */
    val dependency: LocationPermissionRequester by lazy { this }

    private fun handleEvents(event: SearchLocationEvent) {
        when (event) {
            is SearchLocationEvent.ShowLocationErrorMessage -> {
                val errorType = event.errorType
                // FullScreenLoading shows the spinner and fade without calling hideAllViews, so
                // they are hidden here; otherwise the overlay would stay behind the dialog.
                binding.progressBar.visibility = View.GONE
                binding.loadingFadeBackground.visibility = View.GONE
                val alert: AlertDialog = AlertDialog.Builder(this)
                    .setMessage(getErrorMessageResId(errorType))
                    .setCancelable(true).setPositiveButton(
                        R.string.ok
                    ) { dialog, _ -> dialog.dismiss() }
                    .create()
                alert.show()
            }
            is SearchLocationEvent.CloseActivity -> finish()
        }
    }

    private fun onLocationItemClick(selectedLocation: ZipAndFormattedNameLocation) {
        viewModel.selectZip(selectedLocation.zip)
    }

    /**
     * Every branch except FullScreenLoading starts with hideAllViews, so only the new state's
     * views remain. FullScreenLoading instead lays the fade and spinner over whatever is already
     * showing.
     */
    private fun onViewStateChanged(searchViewState: SearchLocationViewState) {
        when (searchViewState) {
            is SearchLocationViewState.ListLoading -> {
                hideAllViews()
                binding.progressBar.visibility = View.VISIBLE
            }
            is SearchLocationViewState.FullScreenLoading -> {
                binding.loadingFadeBackground.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
            }
            is SearchLocationViewState.ShowFailureMessage -> {
                val isTimeOutFailure = searchViewState.isTimeOut
                hideAllViews()
                if (isTimeOutFailure) {
                    binding.searchLocationErrorTimeoutView.visibility = View.VISIBLE
                } else {
                    binding.searchLocationErrorView.visibility = View.VISIBLE
                }
            }
            is SearchLocationViewState.ShowEmptyListMessage -> {
                hideAllViews()
                // Clears the previous results from the adapter while the no-results message is
                // shown.
                locationsAdapter.updateList(emptyList())
                binding.noLocationFoundMessageTV.visibility = View.VISIBLE
            }
            is SearchLocationViewState.ShowSearchedLocationList -> {
                val searchedLocationList = searchViewState.data
                hideAllViews()
                locationsAdapter.updateList(searchedLocationList)
                binding.locationsRecyclerView.visibility = View.VISIBLE
                // Screen readers get the result count when the list appears, for example "3
                // results available" for three locations.
                binding.locationsRecyclerView.announceForAccessibility("${searchedLocationList.size} results available")
            }
            is SearchLocationViewState.ShowCurrentAndRecentLocations -> {
                val currentLocation = searchViewState.currentLocation
                val recentLocations = searchViewState.recentZipLocations
                hideAllViews()
                // A null or empty current location shows the button to use the device location;
                // otherwise the text goes into the current-location row. Recents appear only when
                // the list is non-empty, and otherwise stay hidden by hideAllViews.
                if (currentLocation.isNullOrEmpty()) {
                    binding.useMyLocationMessageButton.visibility = View.VISIBLE
                } else {
                    binding.recentLocationTextView.text = currentLocation
                    binding.currentLocationLayout.visibility = View.VISIBLE
                }
                if (!recentLocations.isNullOrEmpty()) {
                    recentsAdapter.updateList(recentLocations)
                    binding.recentsLocationLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun askForLocationPermission(onResult: (Boolean) -> Unit) {
        // The callback is stored before the request starts so onLocationPermissionRequestFinished
        // can find it.
        locationPermissionCallback = onResult
        // 85 is the request code reported back in onLocationPermissionRequestFinished
        askForLocationPermissionsWithRationaleIfNeeded(85, false)
    }

    /**
     * The request code is ignored. The outcome is read from the permissions actually held at this
     * moment, then the callback is cleared so it fires at most once.
     */
    override fun onLocationPermissionRequestFinished(requestCode: Int) {
        val isGranted = hasLocationPermissions(this)
        locationPermissionCallback?.invoke(isGranted)
        locationPermissionCallback = null
    }

    /**
     * Lists every view that depends on state. A new state view added to the layout must also be
     * hidden here, or it would stay visible after a state change.
     */
    private fun hideAllViews() {
        binding.progressBar.visibility = View.GONE
        binding.loadingFadeBackground.visibility = View.GONE
        binding.useMyLocationMessageButton.visibility = View.GONE
        binding.currentLocationLayout.visibility = View.GONE
        binding.recentsLocationLayout.visibility = View.GONE
        binding.locationsRecyclerView.visibility = View.GONE
        binding.noLocationFoundMessageTV.visibility = View.GONE
        binding.searchLocationErrorTimeoutView.visibility = View.GONE
        binding.searchLocationErrorView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        // The two Compose alerts differ only in their title. Retry asks again for current and
        // recent locations, and close finishes the activity.
        binding.searchLocationErrorView.setInteropContent {
            TryAgainAlert(
                modifier = Modifier.fillMaxWidth(),
                titleResId = R.string.search_location_required_failure_title_message,
                textResId = R.string.search_location_required_failure_message,
                onTryButtonTapped = {
                    viewModel.showCurrentAndRecentLocations()
                },
                closeButtonVisible = true,
                onCloseButtonTapped = {
                    finish()
                }
            )
        }

        binding.searchLocationErrorTimeoutView.setInteropContent {
            TryAgainAlert(
                modifier = Modifier.fillMaxWidth(),
                titleResId = R.string.search_location_required_failure_timeout_title_message,
                textResId = R.string.search_location_required_failure_message,
                onTryButtonTapped = {
                    viewModel.showCurrentAndRecentLocations()
                },
                closeButtonVisible = true,
                onCloseButtonTapped = {
                    finish()
                }
            )
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The prompt button and the current-location row both start the same device location
        // lookup.
        binding.useMyLocationMessageButton.setOnClickListener {
            viewModel.getDeviceLocationZip()
        }
        binding.currentLocationLayout.setOnClickListener {
            viewModel.getDeviceLocationZip()
        }

        with(binding) {
            recentsLocationRecyclerView.layoutManager = LinearLayoutManager(this@SearchLocationActivity)
            recentsLocationRecyclerView.adapter = recentsAdapter

            // The divider is added only to the search results list, not to the recents list. If
            // the drawable cannot be loaded, the decoration keeps its default divider.
            val itemDecoration = DividerItemDecoration(this@SearchLocationActivity, DividerItemDecoration.VERTICAL)
            val inset = ContextCompat.getDrawable(
                this@SearchLocationActivity,
                com.torneren.android.feature_search_location.R.drawable.location_list_item_divider
            )
            inset?.let { itemDecoration.setDrawable(it) }

            with(locationsRecyclerView) {
                layoutManager = LinearLayoutManager(this@SearchLocationActivity)
                addItemDecoration(itemDecoration)
                // Turning off the item animator makes each new result list, which can arrive on
                // every keystroke, replace the old one without animation.
                itemAnimator = null
                adapter = locationsAdapter
            }
        }

        binding.searchView.setOnQueryTextListener(this)

        // The observers are registered before the first request so the initial state is rendered,
        // and by then the binding already exists.
        doOnChange(viewModel.viewState, ::onViewStateChanged)
        doOnChange(viewModel.events, ::handleEvents)
        // Opens the screen on the current and recent locations rather than on an empty search.
        viewModel.showCurrentAndRecentLocations()
    }

    /**
     * Submit and every text change both search with the full query. Returning false leaves the
     * SearchView's default handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.searchLocation(query)
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        viewModel.searchLocation(query)
        return false
    }

    companion object {
        /**
         * Callers open this screen through this intent, which carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchLocationActivity::class.java)
        }
    }
}
