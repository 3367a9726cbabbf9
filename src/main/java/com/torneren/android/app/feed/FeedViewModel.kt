/*
 * Drives the feed screen by asking FeedLoader for feed plus weather and publishing the outcome as
 * view state and LiveData the UI observes. Loads start from activity resume, pull-to-refresh,
 * error-message taps or a successful location lookup. Resume and location loads go through
 * loadFeedForZip, which reloads only for a new valid zip or once five minutes have passed.
 * activityInitialized must supply a LocationGetter before the location button does anything, and
 * onActivityDestroyed drops it. On success, sections are flattened, utility maps are tagged, meta
 * may be replaced and the header is told to update.
 */
package com.torneren.android.app.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.exception.DewyApiException
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.UtilityMapUnit
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DataUtils
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.LocationError
import com.torneren.android.app.utils.location.LocationGetter
import com.torneren.android.app.utils.location.getErrorMessageResId

import torneren.android.feature_common.R

import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class FeedViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val feedLoader: FeedLoader,
    private val headerLoader: IHeaderLoader,
    private val getViciniConfig: GetViciniConfig,
    private val mapMarkerBitmapStore: MapMarkerBitmapStore,
    private val activeZipTracker: IActiveZipTracker
) : HTVViewModel(dispatchers), GetCurrentLocationButtonClickListener {

    /**
     * Snapshot handed to the feed UI; weatherData is null whenever the loader returned no weather.
     */
    data class FeedRenderData(
        val feedType: String,
        val units: List<FeedUnit>,
        val weatherData: FullWeather.BodyResponse?
    )

    /**
     * Adding the UI dispatcher to this view model's scope lets the helper launch its work on the
     * UI dispatcher, bound to this view model's lifetime.
     */
    val viewStateHelper =
        FeedViewStateHelper(this + dispatchers.ui)

    val viewState: LiveData<ViewState> = viewStateHelper.viewState
    val alertMessageId = viewStateHelper.alertMessageId
    val exceptionToSolve = viewStateHelper.exceptionToSolve
    val feedRenderingData = MutableLiveData<FeedRenderData>()

    /**
     * Starting at 0 makes the first loadFeedForZip call pass the five-minute check, since the
     * current time minus 0 is far above 300000.
     */
    private var lastFeedLoadTime = 0L

    private var locationGetter: LocationGetter? = null
    /**
     * Set before the load runs, so a failed load still counts this zip as current.
     */
    private var currentZip: String? = null
    val meta = MutableLiveData<Meta>()

    private val locationCallback = object : LocationGetter.Callback {
        override fun onLocationFail(locationError: LocationError, error: Throwable?) {
            viewStateHelper.hideDialog()
            viewStateHelper.showAlert(getErrorMessageResId(locationError))
            // Only a failure that carries a throwable gets an attempt to fix the location setting.
            error?.let { viewStateHelper.trySolvingIncorrectLocationSetting(it) }
        }

        override fun onLocationSuccess(zip: String) {
            viewStateHelper.hideDialog()
            activeZipTracker.onUserGotZipViaLocationButton(zip)
            // A new valid zip passes the throttle in loadFeedForZip; the same zip reloads only
            // after five minutes.
            loadFeedForZip(zip, fromOnResume = true)
        }

        override fun onStartedFetchingLocation() {
            viewStateHelper.showDialog(R.string.loc_dialog_message)
        }
    }

    /**
     * Gives observers an empty render state before the first load finishes.
     */
    init {
        feedRenderingData.value = FeedRenderData(
            feedType = "",
            units = listOf(),
            weatherData = null
        )
    }

    override fun onGetCurrentLocationClicked() {
        // Does nothing while locationGetter is null, i.e. before activityInitialized or after
        // onActivityDestroyed.
        locationGetter?.requestCurrentLocation(locationCallback)
    }

    fun onErrorMessageClicked() {
        launch(dispatchers.ui) {
            // This path skips the five-minute throttle, and the null zip makes the loader fall
            // back to the active zip.
            loadFeed(
                showContentOnSuccess = true,
                fromOnResume = false,
                zip = null
            )
        }
    }

    fun onRefreshTriggered() {
        launch(dispatchers.ui) {
            // Same unthrottled load as after an error tap, but with showContentOnSuccess false.
            loadFeed(
                showContentOnSuccess = false,
                fromOnResume = false,
                zip = null
            )
        }
    }

    fun activityInitialized(locGetter: LocationGetter, activityMeta: Meta?) {
        locationGetter = locGetter
        // A null meta leaves any existing meta in place.
        if (activityMeta != null) {
            meta.value = activityMeta
        }
    }

    fun onActivityResume() {
        launch {
            loadFeedForZip(activeZipTracker.activeZip, showContentOnSuccess = true, fromOnResume = true)
        }
    }

    fun onActivityDestroyed() {
        locationGetter = null
    }

    /**
     * This functions figures out whether to replace the current meta or not.
     * If the adCat in the current meta is an actual one, do not replace it.
     * If it is empty, "inherit", or does not exist, replace the current meta.
     *
     * @return true if the current meta should be replaced with a new meta.
     */
    fun shouldReplaceCurrentMeta(currentMeta: Meta?): Boolean {
        // Worked example: an adCat of "news" returns false and is kept; null, "" or "inherit"
        // return true.
        return currentMeta == null || currentMeta.adCat.isNullOrEmpty() || currentMeta.adCat == "inherit"
    }

    /**
     * Loads the feed for the given zip if it is a new valid zip or the last load is at least five minutes old.
     * @param zip zip
     */
    private fun loadFeedForZip(
        zip: String?,
        showContentOnSuccess: Boolean = false,
        fromOnResume: Boolean = false
    ) {
        // Worked example: after a successful load, a resume three minutes later with the same zip
        // is skipped, while one five minutes later (300000 ms) reloads. A differing but invalid
        // zip also waits for the five minutes.
        if (
            (zip != currentZip && DataUtils.isValidZip(zip)) || System.currentTimeMillis() - lastFeedLoadTime >= 300000L
        ) {
            currentZip = zip
            // followMeZip is left unchanged when the zip is null.
            zip?.let { activeZipTracker.followMeZip = it }
            launch(dispatchers.ui) {
                loadFeed(
                    showContentOnSuccess = showContentOnSuccess,
                    fromOnResume = fromOnResume,
                    zip = zip
                )
            }
        }
    }

    private suspend fun loadFeed(showContentOnSuccess: Boolean, fromOnResume: Boolean, zip: String?) {
        // A null zip sends null arguments, so the loader uses the active zip.
        val args = zip?.let { mapOf("zip" to it) }
        when (val result = feedLoader.loadFeed(args)) {
            is Success -> onLoadedFeed(result.data)
            is Failure -> onFeedFailedToLoad(result.error)
        }
    }

    private fun onFeedFailedToLoad(exception: Exception) {
        viewStateHelper.hideDialog()
        // Timeouts get their own error UI, weather API errors only an alert, and every other
        // exception the generic error UI.
        when (exception) {
            is ApiTimeoutException -> viewStateHelper.showTimeoutErrorUI()
            is DewyApiException -> viewStateHelper.showAlert(R.string.loc_dialog_getting_data_failed_message)
            else -> viewStateHelper.showGenericErrorUI()
        }
    }

    private fun onLoadedFeed(data: FeedAndWeatherData) {
        val units = DataUtils.flattenSections(data.feedData.units)
        val viciniConfig = getViciniConfig.execute()
        // Utility map tags and marker preloading happen only when a map config is available.
        if (viciniConfig != null) {
            // Give every utility map a tag unique to this load
            val timestamp = System.currentTimeMillis()
            // With a timestamp T, the first two utility maps get tags "T-0" and "T-1", so tags
            // from different loads never collide.
            units.filterIsInstance<UtilityMapUnit>().forEachIndexed { index, unit ->
                unit.tag = "$timestamp-$index"
            }
            launch(dispatchers.ui) {
                mapMarkerBitmapStore.preloadMarkers(viciniConfig)
            }
        }
        // The copy carries the flattened unit list, so the render data below sees flat units, not
        // sections.
        val feedAndWeatherData = data.copy(feedData = data.feedData.copy(units = units))
        viewStateHelper.hideDialog()
        // Only a successful load moves the throttle clock; failures leave it, so the next resume
        // can retry sooner.
        lastFeedLoadTime = System.currentTimeMillis()
        viewStateHelper.showNormalFeedState()
        feedRenderingData.value = FeedRenderData(
            feedType = feedAndWeatherData.feedData.type,
            units = feedAndWeatherData.feedData.units,
            weatherData = feedAndWeatherData.weatherData
        )
        val newMeta = feedAndWeatherData.feedData.meta
        // A new meta replaces the current one only if it is non-null and the current one has no
        // real adCat.
        if (newMeta != null && shouldReplaceCurrentMeta(meta.value)) {
            meta.value = newMeta
        }
        headerLoader.triggerUpdate()
    }
}
