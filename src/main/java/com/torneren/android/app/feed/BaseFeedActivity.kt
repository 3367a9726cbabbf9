/*
 * Base screen for feed lists. Subclasses supply the layout and the list, error, timeout and
 * spinner views; this class connects a FeedViewModel chosen by feedType and a UtilityMapViewModel
 * to one FeedListAdapter. onCreate sets the content, builds the view model and views, sets up the
 * ad, and registers observers for view state, messages, location exceptions, render data and meta.
 * Only then does it hand the location getter to the view model. Each resume resets an analytics
 * flag. Analytics are then requested either when render data arrives with complete meta or by a
 * fallback coroutine, and they always run only once the lifecycle is resumed.
 */
package com.torneren.android.app.feed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.BOTTOM_BANNER
import com.torneren.android.app.ads_analytics.MobileAdhesionAdListener
import com.torneren.android.app.drawer.MainDrawerActivity
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.location.FeedActivityLocationGetter
import com.torneren.android.app.utils.location.LocationGetter
import com.torneren.android.app.utils.location.LocationPermissionRequester

import java.io.Serializable

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import net.sydalor.android.feed.ErrorMessageClickListener

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

abstract class BaseFeedActivity() :
    MainDrawerActivity(),
        LocationPermissionRequester,
        MobileAdhesionAdListener,
        ChangeLocationButtonClickListener{
    val injectedDependency by inject<DependencyContainerInterface>()
    /**
     * Chooses the view model through FeedViewModelFactory and is passed to Crashlytics and the ad
     * setup, as an empty string when null. The appbar weather icon is shown only when it equals
     * "news-team" or "weather".
     */
    abstract val feedType : String?
    lateinit var feedViewModel : FeedViewModel
    /**
     * Kept in a field so onFeedListChanged can turn scrolling on once data arrives; null until
     * setupViews runs.
     */
    private var layoutManager : CustomLayoutManager? = null
    // Callback for the pending location permission request
    protected var locationPermissionCallback: ((Boolean) -> Unit)? = null

    val adViewCache = AdViewCache()

    abstract val recyclerView : RecyclerView

    open val swipeRefreshLayout : SwipeRefreshLayout?
        get() = null

    open val enableAppbarAlerts = true
    open val enableAppbarWeather = true
    open val screenTitle: String?
        get() = null

    /** Whichever view is visible when we hit an error - probably a fullscreen RelativeLayout */
    abstract val errorView: View
    /** Whichever view is visible when the feed load is taking too long */
    abstract val errorTimeoutView: View
    abstract val loadingSpinnerView: View

    /**
     * Lazy, so it is built the first time onCreate passes it to the view model. It receives this
     * activity twice plus one dependency resolved from Koin.
     */
    protected val locationGetter by lazy {
        // The locationGetter passes results to the feedViewModel callback, not handling them itself
        val getter: LocationGetter = FeedActivityLocationGetter(this, get(), this)
        getter
    }
    protected val utilityMapViewModel by viewModel<UtilityMapViewModel>()
    /**
     * Must stay lazy: it reads the lateinit feedViewModel, which is assigned in onCreate just
     * before setupViews first touches the adapter. Touching it earlier would throw.
     */
    private val feedListAdapter by lazy {
        FeedListAdapter(this, adViewCache, utilityMapViewModel, feedViewModel, this, navigator)
    }

    /**
     * Back and outside touches cannot dismiss it, so it stays up until renderView gets a state
     * with no dialog message, or until onDestroy.
     */
    protected val progressDialog by lazy {
        ProgressDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    // MobileAdhesionAdListener stuff.
    override val mobileAdhesionBannerLayoutRes = R.layout.frag_mobile_adhesion_ad_feed_and_detail
    override val bannerAdSizes = BOTTOM_BANNER + AdSize.FLUID

    // Whether the analytics for the current resume have already been dispatched.
    protected var analyticsDispatched: Boolean = false
    /**
     * Held so that onPause and a new schedule can cancel a fallback that is still pending.
     */
    private var analyticsFallbackJob: Job? = null

    open fun sendSpecificActivityAnalytics() {}

    abstract fun setContentView()

    open fun setupViews() {

        layoutManager = CustomLayoutManager(this)
        recyclerView.apply {
            layoutManager = this@BaseFeedActivity.layoutManager
            // With no item animator, list updates appear without animation.
            itemAnimator = null
            adapter = feedListAdapter
        }

        swipeRefreshLayout?.setOnRefreshListener {
            feedViewModel.onRefreshTriggered()
        }

        errorTimeoutView.setOnClickListener(ErrorMessageClickListener(this, 0))
        errorView.setOnClickListener(ErrorMessageClickListener(this, 1))
    }

    /**
     * A second request before the first finishes replaces the stored callback, and the earlier one
     * is never called.
     */
    override fun askForLocationPermission(onResult: (Boolean) -> Unit) {
        locationPermissionCallback = onResult
        askForLocationPermissionsWithRationaleIfNeeded(85, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs first because setupAppbar and setupViews use views from the subclass layout.
        setContentView()

        setupAppbar(
            enableAppbarAlerts = enableAppbarAlerts,
            enableAppbarWeather = enableAppbarWeather,
            title = screenTitle,
            showWeatherIcon = this.feedType == "news-team" || this.feedType == "weather"
        )

        dataType = "FEED"
        FirebaseCrashlytics.getInstance().setCustomKey("lastOpenedFeed", feedType ?: "")

        // Built through ViewModelProvider with a factory keyed on feedType, so the same instance
        // is returned for this activity across configuration changes.
        feedViewModel = ViewModelProvider(this, FeedViewModelFactory(feedType))
            .get(FeedViewModel::class.java)

        setupViews()
        setupMobileAdhesionAd("1", feedType ?: "")
        /** Observe the viewstate and communicate any necessary changes to the view */
        feedViewModel.viewState.doOnChange(this){
            renderView(it)
        }
        feedViewModel.alertMessageId.doOnChange(this){
            if(it != null){
                showHtvToast(it)
            }
        }
        feedViewModel.exceptionToSolve.doOnChange(this){ exception ->
            if(exception is ApiException){
                try {
                    // A resolvable exception is used as it is; others are rebuilt from their status
                    // code. Values that are not ApiException are ignored.
                    val resolvable : ResolvableApiException = exception as? ResolvableApiException
                        ?: ResolvableApiException(Status(exception.statusCode))
                    // Request code 8 is matched in onActivityResult, where RESULT_OK makes the
                    // view model retry getting the current location.
                    resolvable.startResolutionForResult(this, 8)
                } catch ( sie : IntentSender.SendIntentException ) {
                    Timber.tag(LOG_TAG).e("location exception send intent exception")
                    FirebaseCrashlytics.getInstance().recordException(sie)
                } catch ( e : Exception ) {
                    Timber.tag(LOG_TAG).e("location exception ${e.stackTraceToString()}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        feedViewModel.feedRenderingData.doOnChange(this){ feedRenderData ->
                onFeedListChanged(feedRenderData)
        }

        // Meta is stored before the ad load is attempted. The stored value is what
        // onFeedListChanged tests later.
        feedViewModel.meta.doOnChange(this){
            meta = it
            mobileAdhesionFragment?.loadAdIfMetaIsReady()
        }

        utilityMapViewModel.onItemUpdatedEvent.doOnChange(this){
            feedListAdapter.onUtilityMapInfoUpdated(it)
        }

        // Called last, so every observer above is already registered when the view model starts
        // publishing.
        feedViewModel.activityInitialized(locationGetter, provideInitialMeta())
    }

    open fun provideInitialMeta() : Meta? = null

    /**
     * The dialog is dismissed before super so it does not outlive its window. The page tracker is
     * closed and cleared so the adapter keeps no closed instance.
     */
    override fun onDestroy(){
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        feedViewModel.onActivityDestroyed()
        feedListAdapter.welredorPageTracker?.close()
        feedListAdapter.welredorPageTracker = null
        super.onDestroy()
    }

    @CallSuper
    open fun onFeedListChanged(feedRenderData: FeedViewModel.FeedRenderData){
        // Once the list is showing, enable scrolling on the layout manager
        layoutManager?.setScrollEnabled(true)

        // Submit the list to the RecyclerView Adapter
        feedListAdapter.setFeedRenderingData(feedRenderData)

        // Dispatch the analytics once, as soon as the meta is complete
        if (!analyticsDispatched && isMetaComplete(meta)) {
            analyticsDispatched = true
            dispatchAnalyticsWhenActivityIsResumed()
        }
    }

    /**
     * Example: a null meta, a null navContext or an empty navContext all give false, which holds
     * back analytics in onFeedListChanged.
     */
    private fun isMetaComplete(meta: Meta?): Boolean {
        return meta?.navContext?.isNotEmpty() == true
    }

    /**
     * withResumed runs the block at once if the activity is already resumed; otherwise it waits
     * until it is.
     */
    private fun dispatchAnalyticsWhenActivityIsResumed() {
        launch {
            lifecycle.withResumed {
                sendSpecificActivityAnalytics()
            }
        }
    }

    // Dispatches the analytics if nothing else has done it for this resume.
    private fun scheduleAnalyticsFallback() {
        // Cancels any earlier fallback so that only one is pending at a time.
        analyticsFallbackJob?.cancel()
        analyticsFallbackJob = launch {
            // Yielding lets work already queued, such as render data arriving with complete meta,
            // run first. If that set the flag, this fallback does nothing.
            yield()
            if (!analyticsDispatched) {
                analyticsDispatched = true
                dispatchAnalyticsWhenActivityIsResumed()
            }
        }
    }

    /**
     * The request code is ignored. The result is read from the current permission state, not from
     * the request's own outcome.
     */
    override fun onLocationPermissionRequestFinished(requestCode: Int) {
        val granted = this.hasLocationPermissions()
        locationPermissionCallback?.invoke(granted)
        // Always clear the callback.
        locationPermissionCallback = null
    }

    // Toggle the top padding of the ad container when the ad loads; banners get no padding.
    override fun onMobileAdhesionAdFinishedLoading(success: Boolean, adContainer: ViewGroup, adView: View?) {
        // Example: a loaded AdManagerAdView that is not BANNER gets the dimension as top padding.
        // A failed load or a BANNER gets 0. Any other view type leaves the padding unchanged.
        val topPaddingForViews = resources.getDimensionPixelSize(torneren.android.feature_common.R.dimen.feed_unit_top_ad_padding)
        if (adView is AdManagerAdView) {
            val isBanner = adView.getAdSize() == AdSize.BANNER
            val topPadding = if (success && isBanner == false) topPaddingForViews else 0
            adContainer.setPadding(
                adContainer.paddingLeft,
                topPadding,
                adContainer.paddingRight,
                adContainer.paddingBottom
            )
        }
    }

    /**
     * Show the views and the progress dialog for the given state
     */
    @CallSuper
    open fun renderView(viewState: ViewState) {
        Timber.tag(LOG_TAG).v("renderView with state: $viewState")
        recyclerView.setVisible(viewState.showFeed)

        loadingSpinnerView.setVisible(viewState.showLoadingFeed)
        errorView.setVisible(viewState.showGenericError)
        errorTimeoutView.setVisible(viewState.showTimeoutError)

        swipeRefreshLayout?.isRefreshing = viewState.showRefreshing

        // A null or zero message id both mean no dialog. Any other id sets the message and shows
        // the dialog; if it is already showing, only the text changes.
        if (viewState.dialogMessageId == null || viewState.dialogMessageId == 0) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        } else {
            progressDialog.apply {
                setMessage(getString(viewState.dialogMessageId))
                show()
            }
        }
    }

    override fun onPause(){
        super.onPause()

        // Stops a pending fallback from requesting analytics after the activity has left the
        // foreground.
        analyticsFallbackJob?.cancel()
        analyticsFallbackJob = null
    }

    override fun onResume() {
        super.onResume()

        // Resetting the flag lets analytics be requested again for this resume, by render data or
        // by the fallback scheduled below.
        analyticsDispatched = false
        feedViewModel.onActivityResume()
        scheduleAnalyticsFallback()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs even after super has handled the back press.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            // Only RESULT_OK returns early and skips super. Any other result code falls through to
            // super.onActivityResult.
            8 ->
                if(resultCode == Activity.RESULT_OK) {
                    feedViewModel.onGetCurrentLocationClicked()
                    return
                }
            784 -> {
                data?.extras?.let { extras ->
                    val utilityMapState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getSerializable(
                            "utility_map", UtilityMapState::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable(
                            "utility_map"
                        ) as? UtilityMapState
                    }

                    // Both paths can give null when the extra is missing or has the wrong type, so
                    // only a real UtilityMapState updates the view model.
                    if (utilityMapState is UtilityMapState) {
                        utilityMapViewModel.updateState(utilityMapState)
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // super is still called after finishing, and its result is what gets returned.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onChangeLocationClick() {
        navigator.startSearchLocationActivity(this)
    }

    fun getAdTagFromIntent(): String? {
        // An empty adTag extra is treated the same as a missing one and gives null.
        return intent.getStringExtra("adTag")?.ifEmpty { null }
    }
}
