/*
 * Runs a full-screen nowcast player whose playback is driven by NowcastViewModel events: Play
 * loads a playlist straight into the player fragment, while PlayWithDAI hands the stream to
 * NowcastAdsWrapper. The shared isLiveContent flag is set by those events and by the progress
 * tracker, and together with the app config's pip flag it gates picture-in-picture, manual entry
 * below Android 12 and auto-enter from Android 12 on. Event-bus handlers, the PiP action receiver
 * and the progress tracker are attached in onStart and detached in onStop, so header updates,
 * playlist end and Chromecast events only arrive in between. While in PiP the activity stays
 * started, so those events keep arriving there.
 */
package com.torneren.android.feature_nowcast.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.chromecast.ChromecastEvent
import com.torneren.android.app.chromecast.ChromecastUtils
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.support.events.HeaderDataUpdatedEvent
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.videoplayer.PipActionsHelper
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider
import com.torneren.android.app.videoplayer.VideoProgressTracker
import com.torneren.android.feature_nowcast.R
import com.torneren.android.feature_nowcast.databinding.ActivityExoNowcastBinding
import com.torneren.android.feature_nowcast.domain.isLiveOrUpcoming
import com.torneren.android.feature_nowcast.presentation.Event
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class NowcastActivity : HTVActivity() {

    /**
     * These lateinit fields are assigned in onCreate, and any code reaching them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityExoNowcastBinding
    private lateinit var vlBannerAnimationHelper: VLBannerAnimationHelper
    private lateinit var countdownManager: NowcastCountdownManager
    private lateinit var playerAdapter: PlayerAdapter
    private lateinit var nowcastAdsWrapper: NowcastAdsWrapper

    private val videoPlayerFragmentProvider: VideoPlayerFragmentProvider by inject()
    private val headerLoader: IHeaderLoader by inject()
    private val appConfigManager: AppConfigManager by inject()
    private val pipStateManager: PipStateManager by inject()
    private val viewModel: NowcastViewModel by viewModel()

    /**
     * Stays null when the config disables PiP at creation, and every use goes through ?., so the
     * PiP buttons, receiver registration and enterPipMode then do nothing.
     */
    private var pipActionsHelper: PipActionsHelper? = null

    /**
     * False until a Play or PlayWithDAI event or a started content video says otherwise;
     * isPipAllowed requires it, so PiP stays off before playback starts.
     */
    private var isLiveContent: Boolean = false

    // PiP session analytics
    private var pipEnterTimeMillis: Long = 0L

    override val shouldHaveCCPAButton: Boolean
        get() = false

    override val mobileAdhesionAdContainerId: Int?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With decor fitting turned off, content draws edge to edge behind the system bars hidden
        // just below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityExoNowcastBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Bars hidden here can come back after a swipe; onWindowFocusChanged applies the same
        // settings again on each focus gain.
        window.decorView.let { decorView ->
            WindowInsetsControllerCompat(window, decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat
                    .BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        vlBannerAnimationHelper = VLBannerAnimationHelper(binding.bannerContainer)
        binding.bannerView.setOnClickListener { viewModel.onVeryLocalBannerClicked() }
        binding.bannerClose.setOnClickListener { viewModel.onVeryLocalBannerCloseClicked() }

        // Runs after setContentView so that the R.id.exo_fragment container already exists in the
        // layout.
        videoPlayerFragmentProvider.retrieveOrCreatePlayerFragment(
            supportFragmentManager,
            R.id.exo_fragment
        ).let { playerAdapter = it }

        countdownManager = NowcastCountdownManager(
            activity = this,
            countdownTextView = binding.countdownTv,
            headerLoader = headerLoader
        )

        // Needs playerAdapter, so it must stay after the fragment lookup above.
        nowcastAdsWrapper = NowcastAdsWrapper(
            context = this,
            playerAdapter = playerAdapter,
            adUiContainer = binding.adUiContainer
        )
        nowcastAdsWrapper.initialize()

        // Read once here to decide whether the PiP callbacks and helper are set up at all;
        // isPipAllowed reads the config again on every call.
        val isPipLicenseValid = appConfigManager.appConfig?.pip?.enabledAndroid == true

        // if PiP is not enabled in the app config, we disable PiP
        if (!isPipLicenseValid) {
            playerAdapter.enablePip = false
        } else {
            playerAdapter.enablePip = true
            // Wired to the player's own PiP button.
            val enterAction = {
                enterPipMode()
            }
            playerAdapter.onPipClicked = enterAction

            // Update PiP buttons when playback state changes
            playerAdapter.onPlaybackStateChanged = {
                pipActionsHelper?.updatePlaybackState(playerAdapter.isPlaying())
            }

            // These play and pause lambdas are handed to PipActionsHelper, whose receiver is
            // registered in onStart.
            val onPlay = {
                playerAdapter.play()
            }
            val onPause = {
                playerAdapter.pause()
            }

            pipActionsHelper = PipActionsHelper(this, onPlay, onPause)
        }

        setupBackPressedHandler()

        // Observe ViewModel events
        doOnChange(this, viewModel.events, ::handleEvent)

        // Initialize ViewModel
        viewModel.initialize()
    }

    private fun setupBackPressedHandler() {
        // Bound to this activity's lifecycle and always enabled, so every back press goes through
        // finish(true) with a transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish(true)
            }
        })
    }

    /**
     * Handle events from the ViewModel.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            Event.FinishActivity -> {
                // Closes without the transition used by back presses.
                finish(false)
            }
            is Event.ToggleVeryLocalBanner -> {
                when (event.show) {
                    true -> vlBannerAnimationHelper.showBanner()
                    false -> vlBannerAnimationHelper.hideBanner()
                }
            }
            is Event.LaunchBrowser -> {
                navigator.launchBrowser(this, event.url)
            }
            is Event.Play -> {
                // The flag is set before updatePipEnabled and updateAutoEnterPip run, so both see
                // the new content type before media loads.
                isLiveContent = event.isLiveOrUpcoming
                updatePipEnabled()
                updateAutoEnterPip()
                val playlist = event.playlist
                // An empty playlist gives a null item and so a null chromecastUrl.
                val playlistItem = playlist.items.firstOrNull()
                // The tag from Timber.tag applies only to the next log call, which is the d() call
                // below.
                Timber.tag(LOG_TAG)
                Timber.d("Starting playback WITHOUT DAI. $playlist")
                playerAdapter.apply {
                    // disable firebase tracking for stream and start it for video on demand
                    trackFirebaseAnalytics = !event.isLiveOrUpcoming
                    // Recommendations are likewise enabled only for video on demand.
                    enableCreamRecommendations = !event.isLiveOrUpcoming
                    chromecastUrl = playlistItem?.url
                    loadMedia(playlist)
                }
            }
            is Event.PlayWithDAI -> {
                isLiveContent = event.isLiveOrUpcoming
                updatePipEnabled()
                updateAutoEnterPip()
                val daiInputParams = event.daiInputParams
                Timber.tag(LOG_TAG)
                Timber.d("Starting playback WITH DAI. $daiInputParams")
                playerAdapter.apply {
                    // disable firebase tracking for stream and start it for video on demand
                    trackFirebaseAnalytics = !event.isLiveOrUpcoming
                    enableCreamRecommendations = !event.isLiveOrUpcoming
                    // Both Chromecast URLs are set, but loadMedia is not called on this path;
                    // requestAndPlayAds starts playback.
                    chromecastLiveUrl = daiInputParams.daiAssetId
                    chromecastUrl = daiInputParams.playlistItem.url
                }
                nowcastAdsWrapper.requestAndPlayAds(daiInputParams)
            }
        }
    }

    /**
     * Listen to header data updates.
     * If in PiP mode and no longer live, finish the activity.
     */
    @Subscribe
    fun onHeaderDataUpdated(event: HeaderDataUpdatedEvent) {
        // Outside PiP, header changes are ignored by this handler.
        if (isInPictureInPictureMode) {
            val stillLive = event.headerData.nowcast?.mode.isLiveOrUpcoming()
            if (!stillLive) {
                finish()
            }
        }
    }

    /**
     * Whether PiP is currently allowed based on the app config and live content.
     */
    private fun isPipAllowed(): Boolean {
        // For example, with the config enabled but VOD playing, this returns false.
        return appConfigManager.appConfig?.pip?.enabledAndroid == true && isLiveContent
    }

    /**
     * Whether PiP can be entered right now.
     */
    private fun canEnterPipNow(): Boolean {
        // The checks short-circuit from left to right, so the player is queried only when config
        // and content allow PiP.
        return isPipAllowed()
                && playerAdapter.enablePip
                && playerAdapter.canUsePip()
                && playerAdapter.isPlaying()
    }

    /**
     * Enable or disable PiP on the player depending on whether it is allowed.
     */
    private fun updatePipEnabled() {
        playerAdapter.enablePip = isPipAllowed()
    }

    /**
     * Update auto-enter PiP when backgrounded.
     * Only enabled on Android 12+ and when PiP is allowed.
     */
    private fun updateAutoEnterPip() {
        // API 31 is Android 12; onUserLeaveHint uses the same threshold, so exactly one of the two
        // entry paths is active.
        val autoEnter = Build.VERSION.SDK_INT >= 31 && isPipAllowed()
        playerAdapter.isAutoEnterPipEnabled = autoEnter

        if (autoEnter && pipActionsHelper != null) {
            setPictureInPictureParams(pipActionsHelper!!.buildPipParams())
        }
    }

    /**
     * Reset PiP state and release the ads wrapper.
     */
    override fun onDestroy() {
        // The PiP flag is cleared before the ads wrapper is released.
        pipStateManager.setPipActive(false)
        nowcastAdsWrapper.destroy()
        super.onDestroy()
    }

    override fun finish(showTransition: Boolean) {
        // Back presses and FinishActivity events call this overload, so
        // applyFlippityFloppityWorkaround runs before those closes.
        applyFlippityFloppityWorkaround()
        super.finish(showTransition)
    }

    override fun onPause() {
        // The countdown is not restarted on resume; only the next playlist-ended event starts it
        // again.
        countdownManager.stop()
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (isInPictureInPictureMode) {
            // The start time is kept for the session length sent on exit.
            pipEnterTimeMillis = System.currentTimeMillis()

            firebaseAnalyticsManager.sendEvent(FirebaseEvent.EnterPip())

            // Marks PiP active and hands pipStateManager a callback that finishes this activity.
            pipStateManager.setPipActive(true) {
                finish()
            }

            // The banner and the ad UI are hidden while playing in the small window.
            vlBannerAnimationHelper.hideBanner()
            binding.adUiContainer.visibility = View.GONE
        } else {
            // Integer division truncates, so a 90,500 ms session is reported as 90 seconds.
            val sessionDurationSeconds = (System.currentTimeMillis() - pipEnterTimeMillis) / 1000
            firebaseAnalyticsManager.sendEvent(FirebaseEvent.ExitPip(sessionDurationSeconds))

            pipStateManager.setPipActive(false)

            // Restore ad container visibility
            binding.adUiContainer.visibility = View.VISIBLE

            // Re-evaluate whether PiP is enabled on the player
            updatePipEnabled()

            // PiP was dismissed while the activity is not visible: close it
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // This covers a PiP window closed by the user, where the activity has already
                // stopped rather than returning to full screen.
                finish()
            }
        }
    }

    @Subscribe
    fun onPlayListEndedEvent(onPlaylistEndedEvent: VideoStateEvent.OnPlaylistEndedEvent) {
        logEventReceived(onPlaylistEndedEvent)
        // A countdown begins once the whole playlist has ended.
        countdownManager.start()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with unregisterFromEventBus in onStop.
        registerToEventBus()
        pipActionsHelper?.registerReceiver()
        playerAdapter.addVideoProgressTracker(videoProgressTracker)
    }

    @Subscribe
    fun onStartedStreamingToChromecast(
        onStartedStreamingToChromecastEvent: ChromecastEvent.OnStartedStreamingToChromecastEvent
    ) {
        // Null or empty media URLs are ignored and the activity stays open.
        if (!onStartedStreamingToChromecastEvent.mediaUrl.isNullOrEmpty()) {
            // start player activity
            ChromecastUtils.launchPlayerActivity(this@NowcastActivity)
            // close stream activity
            launch {
                delay(1000L)
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    override fun onStop() {
        // Detaches in the reverse order of onStart.
        pipActionsHelper?.unregisterReceiver()
        playerAdapter.removeVideoProgressTracker(videoProgressTracker)

        unregisterFromEventBus()
        super.onStop()
    }

    /**
     * Enter PiP when the user presses Home / switches apps, but only if:
     * - PiP is enabled in the app config and live content is playing
     * - the player allows and can use PiP
     * - playback is running
     *
     * On Android 12+ auto-enter PiP is used instead.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // VERSION_CODES.S is API 31, the level from which updateAutoEnterPip turns on auto-enter
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (canEnterPipNow()) {
                enterPipMode()
            }
        }
    }

    private fun enterPipMode() {
        // Without a helper, both the PiP button and onUserLeaveHint do nothing.
        pipActionsHelper?.let { helper ->
            // Ensure PiP action icons match the latest playback state before entering PiP.
            helper.updatePlaybackState(playerAdapter.isPlaying())
            enterPictureInPictureMode(helper.buildPipParams())
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.let { decorView ->
                WindowInsetsControllerCompat(window, decorView).let { controller ->
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat
                        .BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        }
    }

    /**
     * This initializer runs during construction, so the tracker exists before onStart first adds
     * it.
     */
    private val videoProgressTracker = object : VideoProgressTracker {
        override fun onVideoStarted(isAd: Boolean, playlistItem: PlaylistItem?) {
            // Ads are skipped, so an ad break does not flip the live flag.
            if (!isAd) {
                viewModel.onContentVideoStarted(playlistItem)

                // Update PiP state based on whether the new video is live
                val newIsLive = playlistItem?.isLive == true
                // PiP settings are recomputed only when the content type actually changes, not for
                // every new item of the same type.
                if (this@NowcastActivity.isLiveContent != newIsLive) {
                    this@NowcastActivity.isLiveContent = newIsLive
                    updatePipEnabled()
                    updateAutoEnterPip()

                    // Exit PiP when playback transitions to VOD
                    if (!newIsLive && isInPictureInPictureMode) {
                        // A switch from live to VOD while in PiP closes the activity, because PiP
                        // is allowed only for live content.
                        finish()
                    }
                }
            }
        }
    }
}
