/*
 * Shows one article screen: it hands the article id from the launch intent to the view model,
 * appends the contents the view model emits to a RecyclerView adapter, and switches loading,
 * error, timeout and content views by view state. A ScrollManager ties the list to a hovering
 * video player. Header clicks, header displays and header-reached-top bus events decide when
 * content goes into that player, and the video fragment keeps the clicked position and coid
 * between those calls. Event bus subscriptions run from onStart to onStop. At most one Welredor
 * page tracker is created, for the first article header, and it follows the pause, resume and
 * destroy callbacks.
 */
package com.torneren.android.feature_article_details.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.support.events.ClickedEnterFullscreenEvent
import com.torneren.android.app.support.events.ClickedExitFullscreenEvent
import com.torneren.android.app.support.events.ClickedFullscreenEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.ui.compose.setInteropContent
import com.torneren.android.app.utils.NetworkUtils
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.display.displayDimensions
import com.torneren.android.app.utils.display.isScreenOn
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.isAndroid16OrHigherOnLargeScreen
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.databinding.ActivityDetailArticleBinding
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos
import com.torneren.android.feature_article_details.domain.model.VideoHeader
import com.torneren.android.feature_article_details.presentation.ArticleDetailViewModel
import com.torneren.android.feature_article_details.presentation.Event
import com.torneren.android.feature_article_details.presentation.ViewState
import com.torneren.android.feature_article_details.ui.nativo.NativoInfiniteScrollHelper
import com.torneren.android.feature_article_details.ui.viewholders.CommerceViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_article_details.ui.views.AutoPlayModalDialog
import com.welredor.android.PageTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.sydalor.android.article.ArticleDetailLambda
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ArticleDetailActivity : HTVActivity() {

    //region PROPERTIES
    override val pgType: String = "article"

    /**
     * Scoped through Koin to this activity, so it survives recreation; every caller goes through
     * getViewModel.
     */
    private val articleDetailViewModel: ArticleDetailViewModel by viewModel()

    private val articleDetailSettings: ArticleDetailSettings by inject()

    private val setAutoplayVideos: SetAutoplayVideos by inject()

    private val videoPlayerFragmentProvider: VideoPlayerFragmentProvider by inject()

    private val pipStateManager: PipStateManager by inject()

    private val shareContent: ShareContent by inject()

    private val brazeAnalytics: BrazeAnalytics by inject()

    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator by inject()

    private val ketchManager: KetchManager by inject()

    internal val welredorManager: IWelredorManager by inject()

    private val welredorArticleDataMapper = WelredorArticleDataMapper()

    /**
     * Stays null until the coroutine started in onEventReceived returns from createPageTracker;
     * onDestroy closes it and sets it back to null.
     */
    internal var pageTracker: PageTracker? = null

    /**
     * Checked together with pageTracker so that a second DisplayMoreContent arriving while
     * createPageTracker is still suspended does not launch another tracker.
     */
    private var pageTrackerJob: Job? = null

    /**
     * Pending autoplay of a header. It is cancelled and replaced each time a video header reaches
     * the top, so only the latest header is played after the delay.
     */
    private var headerJob: Job? = null

    /**
     * Counts headers first shown beyond position 0 in rising order; the running value is sent with
     * each Firebase scroll event, e.g. the second new article sends 2.
     */
    private var newArticleScrollCount = 0

    /**
     * Starts at -1 so that position 0 passes the rising-position check. Scrolling back to lower
     * positions never counts an article again.
     */
    private var lastItemPosition = -1

    /**
     * Set when a preload starts for the clicked coid and cleared on each new click, so showing the
     * same header again does not preload twice.
     */
    private var videoLoadPending = false

    /**
     * Read from settings in each onStart and changed by applyAutoplayState; onHeaderReachedTheTop
     * returns early while it is false.
     */
    private var autoplayEnabled = false

    /**
     * Read once on first access. Landscape is given as ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
     * (0), other orientations as they are. A turn recreates the screen, so it stays right.
     */
    private val orientation by lazy { ArticleDetailLambda(this, 2)() as Int }

    /**
     * One-shot flag, so the top picks Braze event and its flush fire at most once per screen
     * instance.
     */
    private var topPicksScrolled = false

    /**
     * Passed to the adapter as adCache and cleared in onStop.
     */
    private val primaryViewCache by lazy {
        ViewCache()
    }

    /**
     * Passed to the adapter as webviewHolderCache and cleared in onStop together with the ad
     * cache.
     */
    private val secondaryViewCache by lazy {
        ViewCache()
    }

    /**
     * Built once on first access, so every getVideoFragment call reads and writes the same
     * clickedVideoPosition and clickedVideoCoid.
     */
    private val cachedVideoFragment by lazy {
        ArticleDetailLambda(this, 3)() as VideoFragment
    }

    /**
     * Stays null when onCreate skips setup (orientation 0, id not above 0, or no recycler view in
     * the layout). That is why every use goes through a safe call.
     */
    internal var articleAdapter: ArticleAdapter? = null
    private var scrollManager: ScrollManager? = null

    /**
     * Kept so that onSaveInstanceState can save the same state again when the current layout has
     * no recycler view.
     */
    var restoredRecyclerViewState: Parcelable? = null

    /**
     * Both are assigned in onCreate before anything reads them.
     */
    private lateinit var videoPlayerAdapter: PlayerAdapter
    private lateinit var binding: ActivityDetailArticleBinding
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered tied to this activity's lifecycle, so back presses finish the activity from
        // the first frame on.
        setupBackPressedHandler()
        binding = ActivityDetailArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)

        // Done before the orientation check, so the player is bound to the R.id.videoHover
        // container even in orientation 0, where the rest of setup is skipped.
        videoPlayerAdapter = videoPlayerFragmentProvider.retrieveOrCreatePlayerFragment(
            supportFragmentManager,
            R.id.videoHover,
        )
        binding.articleDetailLoadingView?.setInteropContent {
            LoadingStateComposeContent()
        }
        binding.articleDetailErrorView?.setInteropContent {
            ErrorView(
                title = stringResource(torneren.android.feature_common.R.string.oops_this_article_is_gone),
                errorType = ErrorType.REMOVED,
            )
        }
        binding.articleDetailErrorTimeoutView?.setInteropContent {
            ErrorView(title = stringResource(torneren.android.feature_common.R.string.timeout), errorType = ErrorType.TIMEOUT)
        }

        // Keys match createIntent. A missing id gives 0, which fails the check below, yet it is
        // still passed to the view model.
        val articleId = intent.getIntExtra("itemId", 0)
        val isFromDeepLink = intent.getBooleanExtra("startedFromMap", false)

        getViewModel().initialize(articleId, isFromDeepLink)

        // Only set up the screen for a valid article ID (greater than 0), and not in landscape,
        // where the layout holds the video alone.
        if (orientation != 0 && articleId > 0) {

            // Record the opened article for crash reports.
            FirebaseCrashlytics.getInstance().setCustomKey("lastOpenedArticle", articleId)

            // Initialize the custom app bar and set click listeners.
            binding.appbar?.setBackArrowClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.appbar?.setShareIconClickListener {
                getViewModel().onClickedAppbarShareButton()
            }

            // Set up the RecyclerView and its adapter.
            binding.articleRecyclerView?.let { recyclerView ->

                val nativoHelper = NativoInfiniteScrollHelper(
                    context = this,
                    baseUrl = app.appConfig?.nativo_android_baseurl,
                )

                articleAdapter = ArticleAdapter(
                    activity = this,
                    nativoHelper = nativoHelper,
                    adCache = primaryViewCache,
                    webviewHolderCache = secondaryViewCache,
                    onItemDisplayedAction = ::onItemDisplayed,
                ).apply {
                    // The RecyclerView holds off restoring its scroll state until the adapter has
                    // items, so a restored position is not lost while contents are still loading.
                    stateRestorationPolicy =
                        RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }

                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.adapter = articleAdapter

                // Portrait divides the display width by the fraction resource, which getFraction
                // returns times a base of 1. For example, a 1080 px width and a fraction of 1.5
                // give 720 px. Any other orientation value uses the full display height.
                val calculatedVideoHeight =
                    when (this@ArticleDetailActivity.resources?.configuration?.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> {
                            val aspectRatio = this@ArticleDetailActivity.resources.getFraction(
                                R.fraction.video_hover_aspect_ratio,
                                1,
                                1,
                            )
                            (displayDimensions.width / aspectRatio).toInt()
                        }

                        else -> {
                            displayDimensions.height
                        }
                    }

                scrollManager = ScrollManager(
                    recyclerView = recyclerView,
                    videoHover = binding.videoHover,
                    videoHeightPx = calculatedVideoHeight,
                    articleAdapter = articleAdapter!!,
                    playerAdapter = videoPlayerAdapter,
                    onHoverResetAction = ::resetVideoInfo,
                )
            }

            // Contents kept by the view model from before a recreation are re-added at once. The
            // hover is then moved back to the video position stored in the video fragment.
            if (getViewModel().contentsBeingDisplayed.isNotEmpty()) {
                articleAdapter?.addAll(getViewModel().contentsBeingDisplayed)
                scrollManager?.apply {
                    clickedVideoAdapterIndex = getVideoFragment().clickedVideoPosition
                    calculateNewVideoHoverPositionAndUpdate()
                }
            }

            // Observe the ViewModel's LiveData.
            doOnChange(getViewModel().appbarTitle) { title ->
                binding.appbar?.title = title
            }

            // Both observers are registered only when setup ran, so orientation 0 never reacts to
            // state or events.
            doOnChange(getViewModel().viewState, ::onViewStateChanged)
            doOnChange(getViewModel().events, ::onEventReceived)

            // The flag is stored in settings, so viewedAStory is sent once across launches, not
            // once per screen.
            if (!articleDetailSettings.userViewedAStory) {
                articleDetailSettings.userViewedAStory = true
                brazeAnalytics.viewedAStory()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onStart() {
        super.onStart()
        // Re-read on each start so that a change made while this screen was stopped takes effect.
        autoplayEnabled = articleDetailSettings.isAutoplayVideoEnabled
        registerToEventBus()
        articleAdapter?.onActivityStart()
        // Reports the header now at the top again after returning, because bus events were missed
        // while unregistered.
        scrollManager?.getHeaderFromFirstVisibleContent()?.let { header ->
            getViewModel().updateFirstVisibleContent(header)
        }
    }

    override fun onStop() {
        // Unregisters before super so no bus event reaches a stopped screen; clearing both caches
        // drops the views they hold while stopped.
        unregisterFromEventBus()
        getViewModel().onStop()
        primaryViewCache.clear()
        secondaryViewCache.clear()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until the page tracker coroutine has finished.
        pageTracker?.resume()
        when (orientation) {
            // 0 is landscape (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), for which onCreate
            // skips all screen setup.
            0 -> {
                // Hide the system bars while in fullscreen.
                requireViewById<View>(android.R.id.content).systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                // CCPA controls are hidden in the fullscreen orientation and shown in every other
                // one.
                toggleCCPAVisibility(false)
            }

            else -> {
                toggleCCPAVisibility(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pageTracker?.pause()
    }

    override fun onDestroy() {
        // Closed before super and nulled, so later callbacks skip it.
        pageTracker?.close()
        pageTracker = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the activity but is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val recyclerView = binding.articleRecyclerView
        // Uses the same key that onRestoreInstanceState reads. Without a recycler view, the state
        // saved earlier is carried forward so it survives another recreation.
        outState.putParcelable(
            "BUNDLE_RECYCLER_LAYOUT",
            if (recyclerView == null) {
                restoredRecyclerViewState
            } else {
                recyclerView.layoutManager?.onSaveInstanceState()
            },
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Kept in the field as well as applied, so onSaveInstanceState can hand it on.
        restoredRecyclerViewState = savedInstanceState.getParcelable("BUNDLE_RECYCLER_LAYOUT")
        binding.articleRecyclerView?.layoutManager?.onRestoreInstanceState(
            restoredRecyclerViewState,
        )
    }
    //endregion

    //region NavigationManagement
    // null means this screen has no mobile adhesion ad container.
    override val mobileAdhesionAdContainerId: Int? = null

    private fun setupBackPressedHandler() {
        // The callback is created enabled, so every back press finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
    }
    //endregion

    //region Video Player
    fun resetVideoInfo() {
        // -1 and 0 mean that no video is clicked, so the next header click for any coid loads
        // again. ScrollManager calls this as its hover reset action.
        getVideoFragment().apply {
            clickedVideoPosition = -1
            clickedVideoCoid = 0
        }
        videoPlayerAdapter.releasePlayer()
    }

    /**
     * Always the same lazily built instance.
     */
    fun getVideoFragment() = cachedVideoFragment

    fun startVideoPlayer(contentToPlay: DetailContent, isPreload: Boolean) {
        // Moves the hover to the clicked adapter index in both cases. Only a non-preload call
        // actually loads the content into the player.
        scrollManager?.apply {
            clickedVideoAdapterIndex = getVideoFragment().clickedVideoPosition
            calculateNewVideoHoverPositionAndUpdate()
        }

        if (!isPreload) {
            videoPlayerAdapter.loadContent(contentToPlay)
        }
    }

    fun onVideoHeaderClick(clickedVideoPosition: Int, videoHeader: VideoHeader) {
        val contentToPlay = videoHeader.videoContent
        // Offline taps show a toast and change nothing.
        if (!NetworkUtils.isConnected(this)) {
            showHtvToast(torneren.android.feature_common.R.string.no_connection_error)
            return
        }

        // Tapping the header whose coid is already recorded does nothing, so a playing video is
        // not restarted. A new coid closes PiP, releases the old player, records position and
        // coid, then loads.
        if (contentToPlay.coid != getVideoFragment().clickedVideoCoid) {
            pipStateManager.closePipIfActive()
            videoLoadPending = false
            videoPlayerAdapter.releasePlayer()
            getVideoFragment().clickedVideoPosition = clickedVideoPosition
            getVideoFragment().clickedVideoCoid = contentToPlay.coid
            startVideoPlayer(contentToPlay, false)
        }
    }

    fun onVideoHeaderDisplayed(videoHeader: VideoHeader) {
        val contentToPreload = videoHeader.videoContent
        // A preload happens only for the header whose coid was last clicked, and only once until
        // the next click.
        var isSameContent = getVideoFragment().clickedVideoCoid == contentToPreload.coid

        // With the screen off, the coid is reset to 0, so nothing starts and the next click on
        // this header counts as new.
        if (!isScreenOn()) {
            getVideoFragment().clickedVideoCoid = 0
            isSameContent = false
        }

        if (isSameContent && !videoLoadPending) {
            videoLoadPending = true
            startVideoPlayer(contentToPreload, true)
        }
    }

    //endregion

    //region Screen Switching
    @Subscribe
    fun onClickedFullscreenEvent(event: ClickedFullscreenEvent) {
        // Large screens on Android 16 or higher keep their orientation. Otherwise, entering
        // fullscreen locks to landscape and exiting locks to portrait.
        logEventReceived(event)

        if (isAndroid16OrHigherOnLargeScreen()) {
            return
        }
        when (event) {
            is ClickedEnterFullscreenEvent ->
                lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

            is ClickedExitFullscreenEvent ->
                lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }
    //endregion

    private fun updateVisibility(
        binding: ActivityDetailArticleBinding,
        showLoading: Boolean,
        showError: Boolean,
        showTimeoutError: Boolean,
        showContent: Boolean,
    ) {
        // The video hover is shown and hidden with the list content.
        binding.articleDetailLoadingView?.setVisible(showLoading)
        binding.articleDetailErrorView?.setVisible(showError)
        binding.articleDetailErrorTimeoutView?.setVisible(showTimeoutError)
        binding.articleRecyclerView?.setVisible(showContent)
        binding.videoHover.setVisible(showContent)
    }

    internal fun onItemDisplayed(position: Int, viewHolder: RecyclerView.ViewHolder) {
        // Example: headers at positions 0, 5 and 9, shown in that order, raise lastItemPosition
        // each time, but only 5 and 9 send events, with counts 1 and 2. Headers without meta are
        // never counted, yet every header is reported to the view model.
        when (viewHolder) {
            is HeaderViewHolder<*> -> {
                val headerCollectionItem = viewHolder.currentItem
                if (headerCollectionItem.meta != null) {
                    if (position > lastItemPosition) {
                        lastItemPosition = position
                        if (position > 0) {
                            newArticleScrollCount++

                            firebaseAnalyticsManager.sendEvent(
                                FirebaseEvent.UserScrolledToNewArticleViaEndlessScroll(newArticleScrollCount),
                            )
                        }
                    }
                }
                getViewModel().headerIsBeingDisplayed(headerCollectionItem)
            }
            is CommerceViewHolder -> {
                // Braze data is flushed right away after the one-shot top picks event.
                if (!topPicksScrolled) {
                    topPicksScrolled = true
                    brazeAnalytics.scrolledToTopPicks()
                    brazeAnalytics.requestImmediateDataFlush()
                }
            }
        }
    }

    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            is ViewState.ShowLoading -> {
                updateVisibility(
                    binding = binding,
                    showLoading = true,
                    showError = false,
                    showTimeoutError = false,
                    showContent = false,
                )
            }

            is ViewState.ShowContent -> {
                updateVisibility(
                    binding = binding,
                    showLoading = false,
                    showError = false,
                    showTimeoutError = false,
                    showContent = true,
                )
            }

            is ViewState.ShowError -> {
                // A timeout error shows the timeout view, and any other error shows the
                // removed-article view, never both.
                val isTimeout = viewState.isTimeout
                updateVisibility(
                    binding = binding,
                    showLoading = false,
                    showError = !isTimeout,
                    showTimeoutError = isTimeout,
                    showContent = false,
                )
            }
        }
    }

    private fun onEventReceived(event: Event) {
        when (event) {
            is Event.DisplayMoreContent -> {
                val contentDetails = event.contentDetails
                // Each DisplayMoreContent reports categories; a case-insensitive "map-collection-"
                // prefix also sends the near me event. A null meta or collection counts as no
                // match.
                brazeAnalytics.storyViewedCategories(
                    meta = contentDetails.header.meta,
                    coid = contentDetails.header.coid
                )
                if (contentDetails.header.meta?.collection?.startsWith(
                        "map-collection-",
                        ignoreCase = true,
                    ) == true
                ) {
                    brazeAnalytics.viewedNearMeArticle()
                }
                firebaseUserPropertiesCoordinator.trackFirstContentArticle(
                    meta = contentDetails.header.meta,
                    coid = contentDetails.header.coid,
                )

                // A page tracker is created for the first article-type header while none exists
                // or is being created.
                // Non-article headers leave it null, so a later article can still create one.
                if (pageTracker == null && pageTrackerJob?.isActive != true) {
                    val header = contentDetails.header

                    if (header.type == ContentType.article) {
                        if (pageTracker != null) {
                            Timber.tag(LOG_TAG)
                                .d("Welredor: PageTracker already created, skipping")
                        } else {
                            // The station code is resolved from the station resource before
                            // mapping the header to Welredor data.
                            val stationCode = getString(this.stationResourceResolver.apiStationResId)

                            val welredorData = welredorArticleDataMapper.mapArticleHeader(
                                header = header,
                                stationCode = stationCode,
                            )

                            // The job lives in lifecycleScope, so it is cancelled if the activity
                            // is destroyed before createPageTracker returns.
                            pageTrackerJob = lifecycleScope.launch {
                                pageTracker = welredorManager.createPageTracker(articleData = welredorData)
                            }
                        }
                    } else {
                        Timber.tag(LOG_TAG)
                            .d("Welredor: Skipping content type=${header.type}")
                    }
                }

                val collectionList = contentDetails.allContents
                // Appends the emitted contents after those already in the adapter.
                articleAdapter?.addAll(collectionList)
            }

            is Event.Share -> {
                shareContent.execute(this, event.item, "detail")
            }

            is Event.ShowKetchBanner -> {
                // The Ketch instance is initialized before showConsent on every path that shows
                // the banner.
                ketchManager.initializeKetchInstance(supportFragmentManager, this)
                ketchManager.showConsent()
            }

            is Event.ShowAutoplayModal -> {
                // Both buttons dismiss the dialog and then store the choice through
                // applyAutoplayState.
                val autoPlayModalDialog = AutoPlayModalDialog(this)

                autoPlayModalDialog.apply {
                    setButtonOkClickListener {
                        dismiss()
                        applyAutoplayState(true)
                    }
                    setButtonNoClickListener {
                        dismiss()
                        applyAutoplayState(false)
                    }
                }.show()
            }

            is Event.ShowKetchBannerAndAutoplayModal -> {
                // Shows the consent banner and the autoplay dialog together, with the same button
                // handling as the separate events.
                ketchManager.initializeKetchInstance(supportFragmentManager, this)
                ketchManager.showConsent()

                val autoPlayModalDialog = AutoPlayModalDialog(this)
                autoPlayModalDialog.apply {
                    setButtonOkClickListener {
                        dismiss()
                        applyAutoplayState(true)
                    }
                    setButtonNoClickListener {
                        dismiss()
                        applyAutoplayState(false)
                    }
                }.show()
            }
        }
    }

    @Subscribe
    fun onPlaylistEndedEvent(event: VideoStateEvent.OnPlaylistEndedEvent) {
        logEventReceived(event)

        // resetVideoInfo runs directly only when scrollManager is null or resetHover yields null.
        // Portrait is then locked whether or not fullscreen was active.
        scrollManager?.resetHover() ?: resetVideoInfo()
        lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    @Subscribe
    fun onFirstVisibleContentChanged(event: OnFirstVisibleContentChangedEvent) {
        logEventReceived(event)
        // Keeps the view model's first visible header in step with scrolling while the bus is
        // registered.
        getViewModel().updateFirstVisibleContent(event.header)
    }

    @Subscribe
    fun onHeaderReachedTheTop(event: OnHeaderReachedTheTopEvent) {
        logEventReceived(event)
        // A screen view is sent each time a header reaches the top, before any autoplay check.
        this.meta = event.header.meta
        analyticsService.sendScreenView(
            meta = meta,
            dataType = event.header.type?.name,
            coid = event.header.coid.toString(),
        )

        val header = event.header
        // Autoplay needs all of these: autoplay enabled, no active PiP, a video header and a Wi-Fi
        // connection. After the return, header is smart-cast to VideoHeader.
        if (!autoplayEnabled || pipStateManager.isPipActive() ||
            header is VideoHeader == false ||
            !NetworkUtils.isConnectedOnWifi(this)
        ) {
            return
        }
        val position = event.position
        // The earlier job is cancelled first. After 1000 ms the header is handled as a click,
        // which the coid check in onVideoHeaderClick ignores if it is already playing.
        headerJob?.cancel()
        headerJob = onStopScope.launch(Dispatchers.Main) {
            delay(1000)
            onVideoHeaderClick(position, header)
        }
    }

    fun applyAutoplayState(useAutoplayVideos: Boolean) {
        // Stored in memory and in settings; the in-memory value is overwritten from settings on
        // the next onStart.
        autoplayEnabled = useAutoplayVideos

        setAutoplayVideos.execute(useAutoplayVideos)

        binding.articleRecyclerView?.let { recyclerView ->
            scrollManager?.lastHeaderDisplayed = -1
            scrollManager?.onScrolled(recyclerView, 0, 0)
        }
    }

    /**
     * The view model's first content coid as a string.
     */
    fun getStoryNid(): String = getViewModel().firstContentCoid.toString()

    fun getViewModel(): ArticleDetailViewModel {
        return articleDetailViewModel
    }

    companion object {
        /**
         * Writes the same extra keys that onCreate reads; fromMap defaults to false.
         */
        fun createIntent(
            context: Context,
            articleCoid: Int,
            fromMap: Boolean = false,
        ) = Intent(context, ArticleDetailActivity::class.java).apply {
            putExtra("itemId", articleCoid)
            putExtra("startedFromMap", fromMap)
        }
    }
}
