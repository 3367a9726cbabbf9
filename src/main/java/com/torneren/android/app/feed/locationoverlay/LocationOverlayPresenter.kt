package com.torneren.android.app.feed.locationoverlay

import com.torneren.android.app.R
import com.torneren.android.app.application.Application
import com.torneren.android.app.feed.GetCurrentLocationButtonClickListener
import com.torneren.android.app.feed.ZipSelectedListener
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.ZipQueries
import com.torneren.android.app.utils.location.AddressResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the location overlay. It opens the overlay with past queries sorted by date, looks up the
 * current location's ZIP in the background, and closes the overlay before passing a valid ZIP or a
 * current-location request to the injected listeners. Each open and close also reports visibility
 * through onOverlayVisibilityChanged. Coroutines run in the injected scope, so cancelling that
 * scope stops a pending lookup.
 */
class LocationOverlayPresenter(
    private val onOverlayVisibilityChanged: (Boolean) -> Unit,
    private val addressResolver: AddressResolver,
    private val currentLocClickListener: GetCurrentLocationButtonClickListener,
    private val zipSelectedListener: ZipSelectedListener,
    private val coroutineScope: CoroutineScope
) : LocationOverlay.Presenter,
    CoroutineScope by coroutineScope {

    private var overlayView: LocationOverlay.View? = null

    override fun init(view: LocationOverlay.View) {
        overlayView = view
        // Starts with the overlay hidden and tells the visibility callback false.
        dismissIfShowing()
    }

    override fun cleanup() {
        // After this, view calls do nothing, but dismissIfShowing still reports false to the
        // visibility callback.
        overlayView = null
    }

    override fun onZipSelected(zipQuery: ZipQueries.ZipQuery) {
        if (DataUtils.isZipValid(zipQuery.zip)) {
            dismissIfShowing()
            zipSelectedListener.onZipSelected(zipQuery)
        } else {
            overlayView?.showMessage(R.string.invalid_zip)
        }
    }

    override fun onGetCurrentLocationClicked() {
        dismissIfShowing()
        currentLocClickListener.onGetCurrentLocationClicked()
    }

    override fun openOverlay(textToPrepopulateSearchBar: String?) {
        textToPrepopulateSearchBar?.let { overlayView?.setSearchBarText(it) }
        onOverlayVisibilityChanged(true)
        overlayView?.updatePreviousQueries(ZipQueries.getInstance().sortedByDate)
        overlayView?.show()
        // Runs last, after show, so the overlay is already visible while the address lookup is
        // pending.
        fetchLocation()
    }

    private fun fetchLocation() = launch {
        // Yields null when no location is known or the address can't be resolved. Otherwise the
        // label reads city, comma, state.
        val currentLocationZip = Application.INSTANCE.appInstanceFusedLocationHelper?.currentLocation?.let { location ->
            addressResolver.getAddressFromLocation(location.latitude, location.longitude)?.let {
                ZipQueries.ZipQuery(it.zip, "${it.city}, ${it.state}")
            }
        }
        // The view is updated on the main thread. It may be null by now if cleanup ran.
        withContext(Dispatchers.Main) {
            overlayView?.updateCurrentLocation(currentLocationZip)
        }
    }

    override fun onQuitClicked() {
        dismissIfShowing()
    }

    override fun dismissIfShowing(): Boolean {
        val could = overlayView?.isShowing()
        // Hides and reports false even if the overlay was already hidden.
        overlayView?.hide()
        onOverlayVisibilityChanged(false)
        // Returns true only when a view was attached and showing. With no view it returns false.
        return could == true
    }

}
