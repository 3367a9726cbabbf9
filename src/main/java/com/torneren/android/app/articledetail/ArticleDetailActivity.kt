package com.torneren.android.app.articledetail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiTimeoutException
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.GraffedContent
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.activity.HTVContentAppbarActivity
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.HTVEventTrackingUtils
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.ads_analytics.nativo.NativoInfiniteScrollHelper
import com.torneren.android.app.articledetail.viewholder.HeaderViewHolder
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.support.AppBarLogoType
import com.torneren.android.app.support.events.ArticleScrollEvent
import com.torneren.android.app.support.events.ClickedEnterFullscreenEvent
import com.torneren.android.app.support.events.ClickedExitFullscreenEvent
import com.torneren.android.app.support.events.ClickedFullscreenEvent
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.app.utils.NetworkUtils
import com.torneren.android.app.utils.SharedPrefsUtils
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.WebViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import kotlinx.android.synthetic.main.activity_detail_article.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import net.sydalor.sdk.NativoSDK
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Shows an Article with all its content: Text, Photos, Videos, Embedded HTML, etc.
 */
class ArticleDetailActivity : HTVContentAppbarActivity(), View.OnClickListener {

    companion object {
        private const val VIDEO_FRAG = "videoFragment"

        private const val MIN_GRAFS = 5

        // Immersive sticky full screen: layout stable, hidden navigation and status bars
        private const val PLAYER_FULLSCREEN_VISIBILITY = 5894
    }

    /**
     * Computed once per instance. Later configuration changes seen by this instance do not update
     * it.
     */
    private val orientation: Int by lazy { retrieveOrientation() }

    private val adCache: ViewCache<Int> by lazy { AdViewCache() }

    private val webviewCache: ViewCache<Int> by lazy { WebViewCache() }

    /**
     * Looked up by tag first, so an instance still held by the fragment manager is reused along
     * with its adapterData, coids, scroll state and clicked-video fields.
     */
    private val videoFragment by lazy {
        fragmentManager.findFragmentByTag(VIDEO_FRAG) as? VideoFragment ?:
                VideoFragment().also {
                fragmentManager.beginTransaction().add(it, VIDEO_FRAG).commit()
            }
    }

    private var nativoHelper: NativoInfiniteScrollHelper? = null
    private var detailContent: DetailContent? = null
    private var adapterData: MutableList<Content>? = null
    private var coids: MutableList<Int>? = null
    private var adapter: ArticleAdapter? = null
    private var scrollManager: ScrollManager? = null
    private var isAutoplayEnabled = false

    private var hasSimulatedClickOnRotation = false

    private val exoFragment: HTVContentVideoPlayerFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.exo_fragment) as HTVContentVideoPlayerFragment
    }

    /**
     * Reading this also sets detailContent from the restored first item, and setupContent relies
     * on that. Keep onCreateForPortrait reading firstItemCoid before setupContent runs.
     */
    private val firstItemCoid: Int by lazy {
        val coid = if (videoFragment.adapterData.isNotEmpty()) {
            detailContent = videoFragment.adapterData[0] as DetailContent?
            detailContent!!.coid
        } else {
            0
        }

        // Falls back to the "itemId" intent extra when there is no restored item or its coid is
        // not positive. The result is 0 when neither source gives one, and then
        // onCreateForPortrait stops before any setup.
        if (coid <= 0 && intent != null) intent.getIntExtra("itemId", 0) else coid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_article)

        // In landscape none of the list setup runs; only the fullscreen handling in onResume
        // applies.
        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE != orientation) {
            onCreateForPortrait()
        }
    }

    private fun onCreateForPortrait() {
        val coid = firstItemCoid
        if (coid <= 0) return

        FirebaseCrashlytics.getInstance().setCustomKey("lastOpenedArticle", coid)

        configureAppbar()

        nativoHelper = NativoInfiniteScrollHelper(this, app.appConfig?.nativo_android_baseurl)

        // setupRecyclerView must come before setupContent, which dereferences adapter and
        // scrollManager. It also needs nativoHelper, created above.
        setupRecyclerView()
        setupContent()
        userViewedAStoryEvent()
        setupAutoplayModalActions()
    }

    override fun onStart() {
        super.onStart()
        isAutoplayEnabled = SharedPrefsUtils.isAutoplayVideoEnabled
        // Events are handled only between onStart and onStop, where unregistering happens.
        registerToEventBus()
    }

    override fun onResume() {
        super.onResume()
        NativoSDK.getInstance().onResume()


        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == orientation) {
            val decorView = findViewById<View>(android.R.id.content)
            decorView.systemUiVisibility = PLAYER_FULLSCREEN_VISIBILITY
            disableAppbar()
            toggleCCPAVisibility(false)
        } else {
            toggleCCPAVisibility(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NativoSDK.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        NativoSDK.getInstance().onPause()
    }

    override fun onStop() {
        unregisterFromEventBus()
        // Cached ad and web views are dropped whenever the activity stops.
        adCache.clear()
        webviewCache.clear()
        super.onStop()
    }

    override fun onDestroy() {
        // orientation keeps the configuration's portrait value unchanged, so this comparison
        // matches portrait. The list position is stored in videoFragment so setupContent can
        // restore it.
        if (findViewById<View>(R.id.articleRecyclerView) != null &&
            Configuration.ORIENTATION_PORTRAIT == orientation) {
            videoFragment.scrollState =
                    (articleRecyclerView.layoutManager?.onSaveInstanceState())
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The video state is reset even when the modal below consumes the back press.
        videoFragment.reset()

        if (findViewById<View>(R.id.modal_root) != null &&
            findViewById<FrameLayout>(R.id.modal_root).visibility == View.VISIBLE) {
            // Allow the modal's cancel button to handle the back event
            findViewById<FrameLayout>(R.id.modal_root)
                    .findViewById<Button>(R.id.save_cancel_button)
                    .callOnClick()
            return
        }

        super.onBackPressed()
    }

    /**
     * Maps a landscape configuration to [ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE]; any other
     * configuration orientation is returned as is.
     */
    private fun retrieveOrientation(): Int {
        val orientation = resources.configuration.orientation
        return if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            orientation
        }
    }

    private fun setupRecyclerView() {
        adapter = ArticleAdapter(this, nativoHelper!!, adCache, webviewCache).apply {
            setOnItemDisplayedAction { position, item, viewHolder ->
                onItemDisplayed(position, item, viewHolder)
            }
        }

        articleRecyclerView.layoutManager = LinearLayoutManager(this)
        articleRecyclerView.adapter = adapter

        // A null orientation falls through to the else branch and uses the full display height. In
        // portrait the height is width divided by the fraction; a width of 1080 and a fraction of
        // 1.8 give 600 px.
        val hoverHeight = getResources()?.configuration?.orientation.let {
            if (it == Configuration.ORIENTATION_PORTRAIT) {
                val ar = resources.getFraction(R.fraction.video_hover_aspect_ratio, 1, 1)
                (ViewUtils.getDisplayDimensions(this).width / ar).toInt()
            } else {
                ViewUtils.getDisplayDimensions(this).height.toInt()
            }
        }

        // Create scrollManager before subscribing to events
        scrollManager = ScrollManager(
            recyclerView = articleRecyclerView, hover = videoHover,
            hoverHeightInPx = hoverHeight,
            adapter = adapter as ArticleAdapterInfoFacade,
            playerAdapterFacade = exoFragment as PlayerAdapter).apply {
            // Resetting the hover also clears the selected video and releases the player.
            setOnHoverResetAction { resetVideoInfo() }
        }
    }

    private fun setupContent() {
        coids = videoFragment.coids
        adapterData = videoFragment.adapterData
        // An empty list means nothing was restored. Seeding coids with the first coid lets
        // fetchNext treat it as the newest item and never fetch it again.
        if (adapterData!!.isEmpty()) {
            coids?.add(firstItemCoid)
            setErrorHandler()
            loadFirstItemAndShow()

            // The autoplay question is asked only on a fresh load, never when the list is
            // restored.
            if (SharedPrefsUtils.shouldRequestAutoplayVideo) {
                findViewById<View>(R.id.autoplay_videos_modal).visibility = View.VISIBLE
            }
        } else {
            setAppbarTitle(detailContent!!.section!!)
            showList()

            // Items are added before the saved layout state is restored, so the layout manager has
            // positions to restore to. The hover is then placed for the previously clicked video.
            adapter!!.addAll(adapterData!!)
            videoFragment.scrollState?.let {
                articleRecyclerView.layoutManager?.onRestoreInstanceState(it)
            }
            scrollManager!!.setClickedVideoAdapterIndex(videoFragment.clickedVideoPosition)
            scrollManager!!.calculateNewVideoHoverPositionAndUpdate()
        }
    }

    private fun userViewedAStoryEvent() {
        if (!SharedPrefsUtils.userViewedAStory) {
            // The flag is set before tracking, so the event is sent at most once while the flag
            // stays true.
            SharedPrefsUtils.userViewedAStory = true
            HTVEventTrackingUtils.viewedAStory(this)
        }
    }

    private fun configureAppbar() {
        setAppbarShareIconOnClickListener(this)
        setAppbarBackArrowOnClickListener(this)
        setAppbarLogo(AppBarLogoType.blackArrowNoLogo)
    }

    /* ------------------------------------------
       View Holder created events
       ------------------------------------------ */

    /**
     * Called when any [com.torneren.android.app.articledetail.viewholder] is visible on
     * the recyclerview
     *
     * This can happen multiple times for the same item, for example while scrolling, as long as
     * the view is visible, this callback will keep being invoked.
     *
     * @param position the position on the adapter array
     * @param holder the view being displayed
     */
    private fun onItemDisplayed(position: Int, item: Content, holder: RecyclerView.ViewHolder) {
        // This runs repeatedly for the same item. sendScrollAnalytics and fetchNext each ignore
        // repeats on their own.
        if (holder is HeaderViewHolder) {
            item.meta?.let { sendScrollAnalytics(position, it) }
            AnalyticsService.getInstance().sendFacebookLogEvent(item.type?.name, item.coid.toString())
            fetchNext(item as DetailContent)
        }
    }

    /* ------------------------------------------
       Requesting data events
       ------------------------------------------ */

    /**
     * Called when the video playlist has finished.
     */
    @Subscribe
    fun onPlaylistEndedEvent(event: VideoStateEvent.OnPlaylistEndedEvent) {
        logEventReceived(event)
        if (scrollManager != null) {
            scrollManager!!.resetHover()
        } else {
            resetVideoInfo()
        }

        // The end of the playlist always returns the screen to portrait.
        ViewUtils.lockScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    @Subscribe
    fun onClickedFullscreenEvent(event: ClickedFullscreenEvent) {
        logEventReceived(event)
        if (event is ClickedEnterFullscreenEvent) {
            ViewUtils.lockScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        } else if (event is ClickedExitFullscreenEvent) {
            ViewUtils.lockScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /* ------------------------------------------
       Modal click events
       ------------------------------------------ */

    private fun setupAutoplayModalActions() {
        if (findViewById<View>(R.id.autoplay_videos_modal) != null) {
            findViewById<View>(R.id.autoplay_videos_modal).setOnClickListener(null)
            findViewById<View>(R.id.button_ok).setOnClickListener { answerAutoplayModal(true) }
            findViewById<View>(R.id.button_no).setOnClickListener { answerAutoplayModal(false) }
        }
    }

    private fun answerAutoplayModal(enableAutoplay: Boolean) {
        isAutoplayEnabled = enableAutoplay
        findViewById<View>(R.id.autoplay_videos_modal).visibility = View.GONE
        SharedPrefsUtils.shouldRequestAutoplayVideo = false
        SharedPrefsUtils.isAutoplayVideoEnabled = enableAutoplay
        HTVEventTrackingUtils.setEnabledAutoplayVideos(this, enableAutoplay)
        // Reset the header otherwise we won't consider an item to be "the first" in case the user
        // taps "OK", scrolls around a bit, then scrolls back to the first item
        if (scrollManager != null) {
            scrollManager!!.lastHeaderDisplayed = -1
        }
        // Trigger onScrolled() to start playing the video immediately (without having to move
        // the list)
        if (scrollManager != null) {
            scrollManager!!.onScrolled(articleRecyclerView, 0, 0)
        }
    }

    /* ------------------------------------------
       Requesting data functions
       ------------------------------------------ */

    private var highestDisplayed = -1
    private var scrollCounter = 0

    private fun setErrorHandler() {
        findViewById<View>(R.id.error_timeout_container).setOnClickListener { loadFirstItemAndShow() }
        findViewById<View>(R.id.error_container).setOnClickListener { loadFirstItemAndShow() }
    }

    private fun loadFirstItemAndShow() = launch(Dispatchers.Main) {
        showLoading()

        val contentResult = Api.getInstance().getContentFromCacheOrPut(firstItemCoid).mapContents{ it as? DetailContent }
        // yield() throws if this job was cancelled during the request, so the views below are not
        // touched after cancellation.
        yield()

        when (contentResult) {
            is Success -> {
                val content = contentResult.data
                // Marked as not embedded before it is stored and shown.
                content.isEmbedded = false
                detailContent = content
                appendContentAndRefreshList(content)
                showList()
            }
            is Failure -> showError(contentResult.error is ApiTimeoutException)
        }
    }

    internal fun appendContentAndRefreshList(content: Content) {
        HTVEventTrackingUtils.storyViewedCategories(this, content.meta, content.coid)

        // Content that is not GraffedContent adds nothing to the list.
        val list = (content as? GraffedContent)?.let { transformInGrafsList(it) } ?: listOf()
        // Items go into adapterData as well as the adapter, because setupContent reads adapterData
        // from videoFragment to rebuild the list.
        adapterData?.addAll(list)
        adapter?.addAll(list)

        // A short article fetches the next one right away
        if (list.size <= MIN_GRAFS + 1 && content is DetailContent) {
            fetchNext(content)
        }
    }

    /* ------------------------------------------
       Scrolling events
       ------------------------------------------ */


    private var currentShareable: ShareableItem? = null

    @Subscribe
    fun onFirstVisibleContentChanged(event: ArticleScrollEvent.OnFirstVisibleContentChangedEvent) {
        logEventReceived(event)
        with(event.content) {
            // An empty section keeps the previous title.
            if (!TextUtils.isEmpty(section)) {
                setAppbarTitle(section!!)
            }
            setAppbarShareIconVisibility(true)
            // Sharing follows the first visible item. onClick falls back to detailContent until
            // this has been set.
            currentShareable = ShareableItem(this)
        }
    }

    /**
     * Checks if the [item] is the video or not, and triggers the autoplay
     * You should check that the [position] is the first visible item on screen before calling this
     */
    private fun checkIfHasVideoAndAutoPlay(position: Int, item: DetailContent) {
        val videoContent: DetailContent?
        if (item is Article) {
            // For an Article the video, if any, is its top_media; any other item is checked
            // itself.
            videoContent = item.top_media as? DetailContent
        } else {
            videoContent = item
        }
        if (videoContent != null && (videoContent is Video || videoContent is LiveVideo)) {
            triggerAutoClick(position, videoContent)
        }
    }

    /* ------------------------------------------
      Scrolling events helpers
      ------------------------------------------ */

    private var triggerAutoplayJob: Job? = null

    /**
     * Called when an item header reaches the top of the list. Sends the screen view and, when
     * autoplay is enabled and the device is on Wi-Fi, autoplays the item's video.
     */
    @Subscribe
    fun onHeaderReachedTheTop(event: ArticleScrollEvent.OnHeaderReachedTheTopEvent) {
        logEventReceived(event)

        val currentDetail = event.content
        // Stored so the current item's meta follows the item at the top.
        meta = currentDetail.meta
        AnalyticsService.getInstance().sendScreenView(currentDetail.meta, currentDetail.type?.name, currentDetail.coid.toString())

        // Autoplay needs both the user's setting and a Wi-Fi connection.
        if (isAutoplayEnabled && NetworkUtils.isConnectedOnWifi(this)) {
            checkIfHasVideoAndAutoPlay(event.position, currentDetail)
        }
    }

    /**
     * Sends analytics events after the user has scrolled further down in the content list.
     *
     * @param position last static item on the list
     * @param contentMeta meta of the displayed content
     */
    fun sendScrollAnalytics(position: Int, contentMeta: Meta) {
        // Only a position higher than any seen before counts, because headers are reported again
        // on every scroll. Position 0 is the first item and is never counted. For example, headers
        // at 0, 12, 12, 30 raise scrollCounter to 1 at 12 and to 2 at 30.
        if (position > highestDisplayed) {
            highestDisplayed = position
            if (position > 0) {
                scrollCounter += 1
                firebaseAnalyticsManager.sendEvent(FirebaseEvent.UserScrolledToNewArticleViaEndlessScroll(scrollCounter))
                AnalyticsService.getInstance().sendEvent(contentMeta, "endless", "article", null, scrollCounter)
            }
        }
    }

    fun fetchNext(content: DetailContent) {
        content.next_v2?.let {
            coids?.let { list ->
                val index = list.indexOf(content.coid)
                // Only the newest known item fetches its successor, so headers of earlier items
                // that scroll back into view never fetch again. With an empty coids list, indexOf
                // gives -1, which equals size - 1, so the fetch still runs.
                if (index == list.size - 1) {
                    launch {
                        fetchNext(content.coid, content.next_v2)
                    }
                }
            }
        }
    }

    /**
     * Loads the first of [nextCoids] that is not shown yet and appends it to the list. On failure
     * the following one is tried.
     */
    suspend fun fetchNext(lastContentCoid: Int, nextCoids: List<Int>?) {
        // No further items are fetched in landscape.
        if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE == orientation) return

        val coids = coids
        // Takes the first candidate that is neither the last shown coid nor already known. For
        // example, nextCoids [10, 11, 12] with coids [5, 10] and lastContentCoid 5 gives 11. It is
        // added to coids before the request, so a later call does not pick it again.
        val coid = nextCoids!!.firstOrNull { it != lastContentCoid && !coids!!.contains(it) }
                ?.also { coids!!.add(it) } ?: 0
        if (coid <= 0) return

        val contentResult = Api.getInstance().getContentFromCacheOrPut(coid).mapContents { it as? GraffedContent }
        when (contentResult) {
            is Success -> {
                // The list and adapter are changed on the main thread.
                withContext(Dispatchers.Main) {
                    val content = contentResult.data
                    content.isEmbedded = false

                    appendContentAndRefreshList(content)
                }
            }
            is Failure -> {
                // The failed coid stays in coids, so the retry skips it and moves on to the next
                // candidate. The recursion ends when no candidate is left and coid falls back to
                // 0.
                fetchNext(coid, nextCoids)
            }
        }
    }

    /* ------------------------------------------
       On Header Reached the Top Event helpers
       ------------------------------------------ */

    /**
     * Triggers the autoplay after a short delay, and only if the video item is still visible
     * by then.
     */
    private fun triggerAutoClick(clickedVideoPosition: Int, content: DetailContent) {
        // Only the latest header's autoplay may fire, so any pending one is cancelled first.
        triggerAutoplayJob?.cancel()
        triggerAutoplayJob = onStopScope.launch {
            // try to time this so the animation will ended on the recyclerView and we can send
            // play to the player
            delay(400)

            withContext(Dispatchers.Main) {
                // if we can't find the position to play, then we will ignore
                if (adapter?.positionIsVisible(clickedVideoPosition) == true) {
                    Timber.tag(LOG_TAG)
                    Timber.d("Video is still showing in the list. Playing now.")
                    onUserClickedAVideoPlaceholder(clickedVideoPosition, content)
                } else {
                    Timber.tag(LOG_TAG)
                    Timber.w(null as Throwable?, "Video is not showing in the list anymore. Cancelling play.")
                }
            }
        }
    }

    /* ------------------------------------------
       Clicking a video
        ------------------------------------------ */

    /**
     * Called from a [com.torneren.android.app.articledetail.viewholder.IVideoViewHolder]
     * click listener.
     *
     * Saves a state variable to the [VideoFragment] that this video was clicked.
     */
    fun onUserClickedAVideoPlaceholder(
            clickedVideoPosition: Int,
            content: DetailContent) {
        if (!NetworkUtils.isConnected(this)) {
            showHtvToast(R.string.no_connection_error)
            return
        }

        // Clicking the video that is already selected does nothing, so it is not reloaded.
        if (content.coid != videoFragment.videoCoid) {
            // reset the rotation flag so we play the video here
            hasSimulatedClickOnRotation = false
            // The current player is released before the new coid is recorded and loaded.
            exoFragment.releasePlayer()
            videoFragment.clickedVideoPosition = clickedVideoPosition
            videoFragment.videoCoid = content.coid
            internalVideoClick(content, false)
        }
    }

    /**
     * This is fired either when the user clicks the video or the activity restored after a screen
     * rotation.
     *
     * @param resultOfRotation indicates whether this action was fired after a screen rotation; the
     * content is then not loaded again
     */
    private fun internalVideoClick(videoContent: DetailContent, resultOfRotation: Boolean) {
        scrollManager?.setClickedVideoAdapterIndex(videoFragment.clickedVideoPosition)
        scrollManager?.calculateNewVideoHoverPositionAndUpdate()
        // The player view is shown on both paths, including after rotation, where the content is
        // not loaded again.
        findViewById<View>(R.id.exo_fragment).visibility = View.VISIBLE

        // Only actually play the video if the user clicked on it, not when the Activity is
        // recreated (after a screen rotation, for example)
        if (!resultOfRotation) {
            exoFragment.loadContent(videoContent)
        }
    }

    /* ------------------------------------------
       Screen rotation
        ------------------------------------------ */

    /**
     * If the video of the playlist was clicked [onUserClickedAVideoPlaceholder] and
     * the user rotated the screen we should start playing the video again.
     *
     * @param videoContent the header content being passed when it's shown
     */
    fun onVideoHeaderDisplayed(videoContent: DetailContent) {
        val clickedVideoCoid = videoFragment.videoCoid
        val currentItemCoid = videoContent.coid

        // The stored coid is cleared while the screen is off, so a later header display does not
        // restart that video.
        if (!ViewUtils.isScreenOn(this)) {
            // Screen is off: forget the clicked video
            videoFragment.videoCoid = 0
        } else if (clickedVideoCoid == currentItemCoid) {
            simulateClickAfterScreenRotation(videoContent)
        }
    }

    /**
     * When the user rotates the device, we need to trigger a click action to make the player
     * restart. We can't call [onUserClickedAVideoPlaceholder]
     * because that will set the `clickedVideoPosition` to it's previous position - 1, which is not
     * accurate for a screen rotation.
     */
    private fun simulateClickAfterScreenRotation(videoContent: DetailContent) {
        // As a safety check, only allow this to be called once.
        // Note that the flag is reset in [onUserClickedAVideoPlaceholder] when
        // a new player is created.
        if (hasSimulatedClickOnRotation) return
        hasSimulatedClickOnRotation = true
        internalVideoClick(videoContent, true)
    }

    fun resetVideoInfo() {
        // -1 and 0 mean that no video is selected.
        videoFragment.clickedVideoPosition = -1
        videoFragment.videoCoid = 0
        exoFragment.releasePlayer()
    }

    /* ------------------------------------------
       Visibility helpers
       ------------------------------------------ */

    /**
     * Shows the list and all possible children
     */
    private fun showList() {
        loadingView.visibility = View.GONE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        articleRecyclerView?.visibility = View.VISIBLE
        videoHover?.visibility = View.VISIBLE
    }

    /**
     * Shows the error and error_timeout views, while hiding everything else
     *
     * @param isTimeout shows the specific timeout view
     */
    private fun showError(isTimeout: Boolean) {
        loadingView.visibility = View.GONE
        error_container.setVisible(!isTimeout)
        error_timeout_container.setVisible(isTimeout)
        articleRecyclerView?.visibility = View.GONE
        videoHover?.visibility = View.GONE
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        error_container.visibility = View.GONE
        error_timeout_container.visibility = View.GONE
        articleRecyclerView?.visibility = View.GONE
        videoHover?.visibility = View.GONE
    }

    /* ------------------------------------------
       OnClickListener implementation
        ------------------------------------------ */

    override fun onClick(view: View) {
        if (view.id == R.id.appbar_back_arrow) {
            finish()
            return
        }

        // Nothing is shared when there is no item or its url is null or empty.
        if (view.id == R.id.appbarShareIV) {
            (currentShareable
                    ?: detailContent?.let { ShareableItem(it) })
                    ?.takeIf { !it.url.isNullOrEmpty() }
                    ?.let { share(it) }
        }
    }

    private fun share(shareableItem: ShareableItem) {
        ViewUtils.shareOnClick(this, shareableItem.headline, shareableItem.url, "detail",
                shareableItem.type, shareableItem.coid, shareableItem.meta)
    }

}
