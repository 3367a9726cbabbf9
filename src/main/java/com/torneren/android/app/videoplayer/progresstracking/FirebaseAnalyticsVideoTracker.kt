/*
 * Sends Firebase video analytics events for playback milestones and player interactions. Each
 * event carries a dimension Bundle and an optional Meta, both built from the current playlist
 * item. Progress events come from triggers at 25%, 50% and 75%, which the base class checks on a
 * 2_000 delay. The other events come from the overridden player callbacks, and each one calls
 * super first, so the base class has stored the current item before the bundle and meta are built.
 * When no item is stored, both builders return null and the event is still sent with those null
 * values.
 */
package com.torneren.android.app.videoplayer.progresstracking

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.exoplayer.ExoPlayer
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.feature_cream.FullVideoRecommendationData
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.feature_nowcast.domain.getNowcastProgramTitle
import timber.log.Timber

open class FirebaseAnalyticsVideoTracker(
    player: ExoPlayer,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager
) : ExoVideoProgressTracker(player, 2_000) {

    override val triggers = listOf(
        PercentageTrigger(0.25f) {
            sendFirebaseEvent25()
        },
        PercentageTrigger(0.50f) {
            sendFirebaseEvent50()
        },
        PercentageTrigger(0.75f) {
            sendFirebaseEvent75()
        }
    )

    /**
     * Builds the [Bundle] of video dimensions for the Firebase video events
     */
    fun buildVideoBundle(): Bundle? {
        // With no current item this logs a warning and returns null, and callers still send their
        // event with a null bundle.
        val playlistItem = currenPlaylistItem ?: run {
            Timber.tag(LOG_TAG).w(null as Throwable?, "GetVideoBundle - Could not send Firebase event for recommendation: currenPlaylistItem is null.")
            return null
        }

        // Nowcast items get only a video type and the program title; for example, a live nowcast
        // yields VideoType "Nowcast Live".
        if (playlistItem.isNowcast) {
            val programTitle = playlistItem.getNowcastProgramTitle()
            val pageTitleStr = if (playlistItem.isLive) "Nowcast Live" else "Nowcast VOD"
            return bundleOf(
                FirebaseAnalyticsDimension.VideoType.name to pageTitleStr,
                FirebaseAnalyticsDimension.PageTitle.name to programTitle
            )
        } else {
            val recommendationVideoType = if (playlistItem.isLive) "Live" else "Clip"
            // Recommendations report their recommendation type's analyticsVideoType as VideoType,
            // and other items report "Live" or "Clip" from isLive. A null videoUUID is sent as an
            // empty string.
            return bundleOf(
                FirebaseAnalyticsDimension.Coid.name to playlistItem.id.toString(),
                FirebaseAnalyticsDimension.PublishDate.name to playlistItem.date.toString(),
                FirebaseAnalyticsDimension.VideoUUID.name to (playlistItem.videoUUID ?: ""),
                FirebaseAnalyticsDimension.VideoType.name to when (val content = playlistItem.sourceContent) {
                    is FullVideoRecommendationData -> {
                        content.recommendationType.analyticsVideoType
                    }

                    else -> {
                        recommendationVideoType
                    }
                }
            )
        }
    }

    fun buildVideoMeta(): Meta? {
        val playlistItem = currenPlaylistItem ?: run {
            Timber.tag(LOG_TAG).w(null as Throwable?, "GetVideoMeta - Could not send Firebase event for recommendation: currenPlaylistItem is null")
            return null
        }

        // Meta comes from the recommendation's magnumData or directly from DetailContent. Any
        // other source content, or a recommendation without magnumData, gives null.
        return when(val content = playlistItem.sourceContent) {
            is FullVideoRecommendationData -> {
                content.magnumData?.meta
            }

            is DetailContent -> {
                content.meta
            }

            else -> {
                null
            }
        }
    }

    override fun onPlayPauseButtonClicked(play: Boolean) {
        super.onPlayPauseButtonClicked(play)

        // Only a play click sends the start-button event; for a pause click, super logs it and
        // nothing is sent.
        if(play) {
            val bundle = buildVideoBundle()
            val meta = buildVideoMeta()

            firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.UserInteractedWithPlayerStartButton(bundle), meta)
        }
    }

    override fun onPlayerReadyAndPaused() {
        super.onPlayerReadyAndPaused()
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoPlayerPaused(bundle), meta)
    }

    override fun onSeek(fromTime: Long, toTime: Long) {
        super.onSeek(fromTime, toTime)

        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        // Equal from and to times count as a backward scrub, since only a strictly later target
        // counts as forward.
        if(toTime > fromTime) {
            firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.UserScrubsVideoPlayerForward(bundle), meta)
        } else {
            firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.UserScrubsVideoPlayerBackward(bundle), meta)
        }
    }

    override fun onVideoEnded(isAd: Boolean) {
        super.onVideoEnded(isAd)
        // Ad breaks are not reported as completed content.
        if (isAd) return
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoContentCompleted(bundle), meta)
    }

    override fun onVideoStarted(isAd: Boolean, playlistItem: PlaylistItem?) {
        super.onVideoStarted(isAd, playlistItem)

        // Ads send no begin event, but super has already stored the item and reset the triggers.
        if (isAd) return
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoContentBegins(bundle), meta)
    }

    /**
     * The 25% trigger calls this once per item; the 50% and 75% senders below differ only in the
     * event type.
     */
    private fun sendFirebaseEvent25() {
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoContentPlayedFirstQuarter(bundle), meta)
    }

    private fun sendFirebaseEvent50() {
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoContentPlayedSecondQuarter(bundle), meta)
    }

    private fun sendFirebaseEvent75() {
        val bundle = buildVideoBundle()
        val meta = buildVideoMeta()

        firebaseAnalyticsManager.sendVideoEvent(FirebaseEvent.VideoContentPlayedThirdQuarter(bundle), meta)
    }
}
