/*
 * Extends the Chromecast video player fragment with analytics tracking, picture-in-picture gating
 * and accessibility handling. When a player instance is built, buildVideoProgressTracker wraps a
 * Velledex tracker, the optional Firebase and Cream trackers and any externally registered
 * trackers into one composite tracker. Content callbacks (detail content fetched, next playlist
 * item) become Firebase event bundles, and for fetched detail content also Braze and screen-view
 * calls. The PiP button and auto-entry both depend on enablePip together with the platform and
 * app-op check in canUsePip. Both the show/hide announcements and the always-visible controls
 * toggle on resume use isAccessibilityActive.
 */
package com.torneren.android.app.videoplayer.fragment

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository
import com.torneren.android.app.feature_cream.FullVideoRecommendationData
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.VideoProgressTracker
import com.torneren.android.app.videoplayer.progresstracking.CompositeVideoTracker
import com.torneren.android.app.videoplayer.progresstracking.CreamRecommendationsVideoTracker
import com.torneren.android.app.videoplayer.progresstracking.FirebaseAnalyticsVideoTracker
import com.torneren.android.app.videoplayer.progresstracking.VelledexAnalyticsVideoTracker
import com.torneren.android.app.videoplayer.ui.CorePlayerUI
import com.torneren.android.app.videoplayer.ui.CorePlayerUIImpl
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

@UnstableApi
open class HTVCoreVideoPlayerFragment : HTVChromecastVideoPlayerFragment() {
    /**
     * Each dependency is resolved lazily from Koin on first access, not when the fragment is
     * constructed.
     */
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager by inject()
    private val analyticsService: IAnalyticsService by inject()
    private val brazeAnalytics: BrazeAnalytics by inject()
    private val creamRecommendationsRepository: CreamRecommendationsRepository by inject()
    private val appConfigManager: AppConfigManager by inject()
    private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator by inject()
    /**
     * Read on every access, so later changes to the accessibility settings reach
     * isAccessibilityActive().
     */
    private val accessibilityEnabled: Boolean get() = getAccessibilityManager()?.isEnabled ?: false

    /**
     * Like accessibilityEnabled, this is re-read on every access, and isAccessibilityActive needs
     * both values to be true.
     */
    private val touchExplorationEnabled: Boolean get() = getAccessibilityManager()?.isTouchExplorationEnabled ?: false

    /**
     * Read only inside buildVideoProgressTracker, so changing it after the tracker is built has no
     * effect until the next build.
     */
    override var trackFirebaseAnalytics = true

    /**
     * Read only inside buildVideoProgressTracker, so it only matters before a tracker is built.
     */
    override var enableCreamRecommendations = true

    // Establish a list to store the VideoProgressTrackers
    private val videoProgressTrackers = mutableListOf<VideoProgressTracker>()
    /**
     * Assigned in onCreateView, so updateButtonsAndCaptionsVisibilities or any other reader
     * running before that throws UninitializedPropertyAccessException.
     */
    override lateinit var playerUI: CorePlayerUI

    /**
     * Duplicates are not filtered, so adding the same tracker twice puts it into the next
     * composite twice.
     */
    override fun addVideoProgressTracker(tracker: VideoProgressTracker) {
        videoProgressTrackers.add(tracker)
    }

    /**
     * The order is Velledex always, then Firebase and Cream only when their flags are set, then
     * external trackers. External trackers are copied at build time, so ones added or removed
     * afterwards only take effect on the next build.
     */
    override fun buildVideoProgressTracker(playerInstance: ExoPlayer): VideoProgressTracker? {
        // Initialize an ArrayList to store the VideoProgressTrackers
        val trackers = mutableListOf<VideoProgressTracker>()

        // Create the necessary trackers and add them to the list
        trackers.add(VelledexAnalyticsVideoTracker(playerInstance, this, appConfigManager))

        if (trackFirebaseAnalytics) {
            trackers.add(
                FirebaseAnalyticsVideoTracker(
                    playerInstance,
                    firebaseAnalyticsManager
                )
            )
        }

        if (enableCreamRecommendations) {
            trackers.add(
                CreamRecommendationsVideoTracker(
                    playerInstance,
                    this,
                    creamRecommendationsRepository
                )
            )
        }

        // Add external trackers if any exist
        trackers.addAll(videoProgressTrackers)

        // Create and return the CompositeVideoTracker
        return CompositeVideoTracker(playerInstance, trackers)
    }

    /**
     * Returns false when the fragment is detached, when the device lacks the PiP feature, or when
     * PiP is turned off for this app in app-ops.
     */
    override fun canUsePip(): Boolean {
        val context = context ?: return false
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false
        }
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow reports the mode for this app's uid and package instead of throwing
        // when the op is denied.
        val mode = appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            android.os.Process.myUid(),
            context.packageName
        )
        // Only MODE_ALLOWED counts, so MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all yield
        // false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Indicates if pip button is visible
     */
    private var pipButtonEnabled: Boolean = false
    /**
     * Only stores a request. Callers must still combine it with canUsePip before showing the
     * button or entering PiP.
     */
    override var enablePip: Boolean
        get() = pipButtonEnabled
        set(value) {
            pipButtonEnabled = value
        }

    /**
     * A hook for clicking on pip button.
     */
    private var pipClickedListener: (() -> Unit)? = null
    override var onPipClicked: (() -> Unit)?
        get() = pipClickedListener
        set(value) {
            pipClickedListener = value
        }

    /**
     * A hook for playback state changes
     */
    private var playbackStateListener: ((isPlaying: Boolean) -> Unit)? = null
    override var onPlaybackStateChanged: ((isPlaying: Boolean) -> Unit)?
        get() = playbackStateListener
        set(value) {
            playbackStateListener = value
        }

    /**
     * Flag to control whether PiP should trigger automatically when navigating away
     * while a video is actively playing.
     */
    private var autoEnterPip: Boolean = false
    override var isAutoEnterPipEnabled: Boolean
        get() = autoEnterPip
        set(value) { autoEnterPip = value }

    /**
     * Example: auto-entry enabled, enablePip true and PiP allowed, but playback paused, so this
     * returns false.
     */
    override fun isAutoEnterPipExpected(): Boolean = isAutoEnterPipEnabled && enablePip && canUsePip() && isPlaying()

    /**
     * Override the [onAboutToPlayNextVideo] for Firebase Analytics tracking
     */
    override fun onAboutToPlayNextVideo(item: PlaylistItem) {
        // Non-recommendation items send no event from here.
        if (item.isRecommendation) {
            val recommendation = (item.sourceContent as? FullVideoRecommendationData)
            val magnumData = recommendation?.magnumData
            Timber.tag(LOG_TAG).d("recommendation's magnumContent: $magnumData")

            // Falls back to "cream_video" when the source is not FullVideoRecommendationData or
            // has no recommendation type.
            val videoType = recommendation?.recommendationType?.analyticsVideoType ?: "cream_video"

            val bundle = Bundle().apply {
                putString(FirebaseAnalyticsDimension.Coid.name, item.id.toString())
                putString(FirebaseAnalyticsDimension.PublishDate.name, item.date.toString())
                // A missing UUID is sent as an empty string, so the dimension is always present in
                // the bundle.
                putString(FirebaseAnalyticsDimension.VideoUUID.name, item.videoUUID ?: "")
                putString(FirebaseAnalyticsDimension.VideoType.name, videoType)
            }

            val firebaseEvent = FirebaseEvent.UserInteractedWithPlayerStartButton(bundle)
            // If the recommendation data is missing, the meta argument is null.
            firebaseAnalyticsManager.sendVideoEvent(firebaseEvent, magnumData?.meta)
        }
    }

    /**
     * Override the [onAdEvent] for the accessibility mode
     */
    override fun onAdEvent(adEvent: AdEvent) {
        // The base handling runs first, then controls are forced visible once content resumes
        // after an ad, but only in accessibility mode.
        super.onAdEvent(adEvent)
        // Checks if accessibility and touch exploration settings are enabled, and the event is of CONTENT_RESUME_REQUESTED.
        if (adEvent.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED &&
            isAccessibilityActive()
        ) {
            // If the event is CONTENT_RESUME_REQUESTED, show video's playback controls
            showControls(true)
        }
    }

    override fun onControlsHidden() {
        // The announcement is sent only when both accessibility and touch exploration are on. If
        // the fragment is detached, the manager is null and nothing is sent.
        if (isAccessibilityActive()) {
            // Create an accessibility event of TYPE_ANNOUNCEMENT
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            // Set the content description of the event
            event.contentDescription = "Video controls hidden"
            // Send the accessibility event
            getAccessibilityManager()?.sendAccessibilityEvent(event)
        }
    }

    /**
     * Mirrors onControlsHidden with the opposite message, so screen-reader users hear both
     * transitions.
     */
    override fun onControlsShown() {
        // Check if the isAccessibilityActive method returns true
        if (isAccessibilityActive()) {
            // Create an accessibility event of TYPE_ANNOUNCEMENT
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            // Set the content description of the event
            event.contentDescription = "Video controls are being displayed"
            // Send the accessibility event
            getAccessibilityManager()?.sendAccessibilityEvent(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The UI is created and wired before super.onCreateView runs, so playerUI is already
        // initialized during the base view creation.
        playerUI = CorePlayerUIImpl(this).apply {
            onBackButtonClick = {
                activity?.onBackPressed()
            }
            // Stores the current position before invoking onPipClicked so the PiP screen can
            // resume from the same point. With no player the stored position is left unchanged,
            // and with no listener nothing else happens.
            onPipButtonClick = {
                player?.let {
                    // Set current position to allow PiP video screen to play
                    // from the same position
                    currentVideoPosition = it.currentPosition
                }
                onPipClicked?.invoke()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetailContentFetchedAndAboutToPlay(content: DetailContent) {
        val meta = content.meta
        val contentType = content.type
        val coid = content.coid
        // A null publish date or UUID becomes an empty string, so every bundle carries all four
        // dimensions.
        val publishDate = content.pubDate?.toString() ?: ""
        val videoUUID = content.uuid ?: ""

        val bundle = Bundle().apply {
            putString(FirebaseAnalyticsDimension.Coid.name, coid.toString())
            putString(FirebaseAnalyticsDimension.PublishDate.name, publishDate)
            putString(FirebaseAnalyticsDimension.VideoUUID.name, videoUUID)
            // Only livevideo maps to "Live". Every other type, including a null type, is reported
            // as "Clip".
            if (contentType == ContentType.livevideo) {
                putString(FirebaseAnalyticsDimension.VideoType.name, "Live")
            } else {
                putString(FirebaseAnalyticsDimension.VideoType.name, "Clip")
            }
        }

        val firebaseEvent = FirebaseEvent.UserInteractedWithPlayerStartButton(bundle)

        // Called for every fetched content item, videocast or not.
        brazeAnalytics.watchedAVideo(
            meta,
            coid
        )

        // Trimming lets padded values match. Example: section " Weather " and subsection
        // "VideoCast" pass the ignoreCase checks below, while a null meta or a null field fails
        // them.
        val section = meta?.section?.trim()
        val subsection = meta?.subsection?.trim()

        // Track videocast as content for braze and firebase custom property.
        if (section.equals("weather", ignoreCase = true) &&
            subsection.equals("videocast", ignoreCase = true)
        ) {
            brazeAnalytics.watchedVideocast()
            firebaseUserPropertiesCoordinator.trackFirstContentForecastVideo()
        }

        firebaseAnalyticsManager.sendVideoEvent(
            firebaseEvent,
            meta
        )

        // contentType?.name may be null when the content has no type.
        analyticsService.sendScreenView(meta, contentType?.name, coid.toString())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Controls are forced invisible while in PiP and the force is lifted when PiP ends.
        toggleControlsAlwaysInvisible(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so accessibility settings changed while the app was in the
        // background take effect on return.
        toggleControlsAlwaysVisible(isAccessibilityActive())
    }

    /**
     * Only the first matching occurrence is removed, and a tracker that is not registered is
     * ignored. An already built composite keeps its copy.
     */
    override fun removeVideoProgressTracker(tracker: VideoProgressTracker) {
        videoProgressTrackers.remove(tracker)
    }

    /**
     * Get accessibility manager instance
     */
    fun getAccessibilityManager() = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    fun isAccessibilityActive() = accessibilityEnabled && touchExplorationEnabled

    /**
     * Runs the base visibility logic first, then applies the fullscreen and PiP rules on top of
     * it.
     */
    override fun updateButtonsAndCaptionsVisibilities() {
        super.updateButtonsAndCaptionsVisibilities()
        // Any orientation other than landscape, including undefined, counts as portrait here.
        val isInPortraitMode = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        // The first argument is true only when the host activity is ArticleDetailActivity.
        playerUI.showFullScreenButton(activity is ArticleDetailActivity, isInPortraitMode)
        // The PiP button is hidden during ads even when PiP is enabled and allowed.
        val pipButtonVisible = (enablePip && canUsePip() && !isShowingAd())
        playerUI.showPipButton(pipButtonVisible)
    }

}
