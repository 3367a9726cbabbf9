/*
 * initialize runs the playback data lookup and emits either a play event or FinishActivity when
 * the lookup fails. The other three callbacks each hide the local banner. The single streamed item
 * is flagged as a nowcast and keeps the source nowcast data.
 */
package com.torneren.android.feature_nowcast.presentation

import com.elnefen.android.hub.onFailure
import com.elnefen.android.hub.onSuccess
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData
import com.torneren.android.feature_nowcast.domain.NowcastPlaybackData
import com.torneren.android.feature_nowcast.domain.isLiveOrUpcoming
import com.torneren.android.feature_nowcast.ui.DaiInputParams

/**
 * Turns the newscast of the header data into what the player starts: a live stream with a DAI
 * asset goes through the ad wrapper, anything else plays the stream with the on-demand preroll.
 */
class NowcastViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val appName: String,
    private val getNowcastPlaybackData: GetNowcastPlaybackData,
) : HTVViewModel(dispatchers) {

    val events = SingleLiveEvent<Event>()

    fun initialize() {
        getNowcastPlaybackData.execute()
            .onSuccess { events.value = playEvent(it) }
            .onFailure { events.value = Event.FinishActivity }
    }

    /**
     * Builds one playlist item. An empty title becomes "NOWCAST" and an empty headline becomes the
     * app name.
     */
    private fun playEvent(data: NowcastPlaybackData): Event {
        val isLive = data.nowcastMode.isLiveOrUpcoming()
        val item = PlaylistItem(
            title = data.title.ifEmpty { "NOWCAST" },
            subtitle = data.headline.ifEmpty { appName },
            url = data.streamUrl,
            isLive = isLive,
            id = data.nowcastData.coid,
            isNowcast = true,
            sourceContent = data.nowcastData,
        )
        // DAI needs a live or upcoming mode and a non-empty DAI ID. A live stream with an empty ID
        // falls back to plain playback.
        return if (isLive && data.googleDaiID.isNotEmpty()) {
            Event.PlayWithDAI(
                DaiInputParams(data.prerollTag, item, data.googleDaiID, data.googleDaiAdTagParams, data.networkCode),
                isLive
            )
        } else {
            // An empty VOD preroll tag is passed as null rather than as an empty string.
            Event.Play(Playlist(listOf(item), data.prerollVodTag.ifEmpty { null }), isLive)
        }
    }

    /** The banner is dismissed when the next video starts. */
    fun onContentVideoStarted(playlistItem: PlaylistItem?) {
        events.value = Event.ToggleVeryLocalBanner(false)
    }

    fun onVeryLocalBannerClicked() {
        events.value = Event.ToggleVeryLocalBanner(false)
    }

    fun onVeryLocalBannerCloseClicked() {
        events.value = Event.ToggleVeryLocalBanner(false)
    }
}
