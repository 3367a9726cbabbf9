/*
 * Declares the Elements player contract on top of BaseAPI. Commands return nothing and report
 * failure only through an optional onException callback, while queries hand their value to an
 * onResult callback instead of returning it. Every onException defaults to null, so callers may
 * leave it out. Methods are grouped by area: media and playlist, targeting and cue-points,
 * playback, size, index and quality, subtitles, and tracking.
 */
package com.quadator.connatixplayersdk.external.interfaces

import com.quadator.connatixplayersdk.external.exceptions.ElementsAPIException
import com.quadator.connatixplayersdk.external.models.ElementsConfig
import com.quadator.connatixplayersdk.external.models.ExternalMedia
import com.quadator.connatixplayersdk.external.models.MediaClickType
import com.quadator.connatixplayersdk.external.models.PlayerSize
import com.quadator.connatixplayersdk.external.models.PlayerType
import com.quadator.connatixplayersdk.external.models.PlaylistDetails
import com.quadator.connatixplayersdk.external.models.PlaylistMetadata
import com.quadator.connatixplayersdk.external.models.Track
import com.quadator.connatixplayersdk.external.models.VideoDetails
import com.quadator.connatixplayersdk.external.models.VideoQuality

/**
 * ElementsAPI – SDK handle for every Elements-specific capability.
 *
 *  • **Commands / actions**  → `fun doX(...)`
 *  • **Queries / getters**   → `fun getX(onResult, onException?)`
 */
interface ElementsAPI : BaseAPI {

    /* ────────────────────── Media ────────────────────── */

    /** Loads external media into the player.
     *  @param media external media payload
     *  @param onException callback for errors */
    fun loadExternalMedia(
        media: ExternalMedia,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /** Updates the currently playing playlist metadata. */
    fun setPlaylistDetails(
        metadata: PlaylistMetadata,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /** Retrieves playlist metadata. */
    fun getPlaylistDetails(
        onResult: (PlaylistDetails) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /** Returns the currently loaded playlist ID. */
    fun getPlaylistId(
        onResult: (String) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /* ───────────────────── Targeting / cue-points ───────────────────── */

    /** Updates JS-Query targeting. */
    fun updateJsQueryTargeting(
        jsQueryTargeting: Map<String, String>,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /** Removes keys from JS-Query targeting. */
    fun removeJsQueryTargeting(
        keys: List<String>,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /** Updates dynamic cue-points. */
    fun updateDynamicCuePoints(
        dynamicCuePoints: List<Double>,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /* ───────────────────── Playback control ───────────────────── */

    /**  Fetches the API config. */
    fun getApiConfig(
        onResult: (ElementsConfig) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Duration arrives as a Double through onResult; this contract fixes no unit, so compare it
     * only with values from getVideoCurrentPosition and setVideoPosition.
     */
    fun getVideoDuration(
        onResult: (Double) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Reports the playhead as a Double through onResult, the same type setVideoPosition accepts,
     * so a value read here can be passed straight back to seek.
     */
    fun getVideoCurrentPosition(
        onResult: (Double) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * No result callback exists here, so the optional onException is the only failure signal in
     * this signature; a caller that omits it gets no other sign of failure.
     */
    fun setVideoPosition(
        position: Double,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Paired with disableAdsInBackground; neither takes arguments or returns a value, so a caller
     * that needs the current setting must remember which one it last called.
     */
    fun enableAdsInBackground(onException: ((ElementsAPIException) -> Unit)? = null)

    /**
     * Counterpart of enableAdsInBackground; failures surface only through the optional
     * onException.
     */
    fun disableAdsInBackground(onException: ((ElementsAPIException) -> Unit)? = null)

    /* ───────────────────── Size, index & quality ─────────────────────── */

    fun getSize(
        onResult: (PlayerSize) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Takes width and height as separate Ints, while getSize returns them wrapped in a PlayerSize;
     * the signature puts no range on them, so any checking rests with the implementation.
     */
    fun setSize(width: Int, height: Int, onException: ((ElementsAPIException) -> Unit)? = null)

    /**
     * Uses a plain Int matching what getVideoIndex reports, but unlike nextVideo and prevVideo it
     * has no shouldTrackEvent parameter.
     */
    fun setVideoIndex(index: Int, onException: ((ElementsAPIException) -> Unit)? = null)

    /**
     * Delivers the index through onResult as a non-null Int.
     */
    fun getVideoIndex(
        onResult: (Int) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * shouldTrackEvent is a nullable Boolean defaulting to null, giving three states (true, false,
     * unset); the unset case is decided by the implementation.
     */
    fun nextVideo(shouldTrackEvent: Boolean? = null, onException: ((ElementsAPIException) -> Unit)? = null)

    /**
     * Mirrors nextVideo, with the same three-state shouldTrackEvent and optional onException.
     */
    fun prevVideo(shouldTrackEvent: Boolean? = null, onException: ((ElementsAPIException) -> Unit)? = null)

    fun getVideoDetails(
        onResult: (VideoDetails) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * The result list itself is nullable, so a handler must cope with null as well as with an
     * empty list.
     */
    fun getAvailableQualities(
        onResult: (List<VideoQuality>?) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Takes no quality argument, and none of these methods sets a specific VideoQuality.
     */
    fun setAutoQuality(onException: ((ElementsAPIException) -> Unit)? = null)

    /**
     * Passes the wanted state in shouldEnterFullscreen rather than flipping it, so repeated calls
     * with the same value ask for the same state; shouldTrackEvent is optional and nullable.
     */
    fun toggleFullScreen(
        shouldEnterFullscreen: Boolean,
        shouldTrackEvent: Boolean? = null,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Shows or hides the button through shouldShow; this is a separate call from toggleFullScreen,
     * with its own boolean.
     */
    fun toggleFullScreenButton(
        shouldShow: Boolean,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /* ─────────────── Subtitles ────────────────── */

    fun getSubtitles(
        onResult: (List<Track>?) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * track is nullable, so null is an accepted argument and the implementation decides what it
     * selects; entries from getSubtitles are the matching input.
     */
    fun setSubtitle(
        track: Track?,
        shouldTrackEvent: Boolean? = null,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Like toggleFullScreen, it passes the wanted state in shouldShow instead of inverting the
     * current one.
     */
    fun toggleSubtitles(
        shouldShow: Boolean,
        shouldTrackEvent: Boolean? = null,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /* ─────────────── Tracking & misc ─────────────────────── */

    fun trackCustomClick(
        mediaClickType: MediaClickType,
        onException: ((ElementsAPIException) -> Unit)? = null
    )

    /**
     * Reports the PlayerType through onResult; like every query here, it has no return value.
     */
    fun getPlayerType(
        onResult: (PlayerType) -> Unit,
        onException: ((ElementsAPIException) -> Unit)? = null
    )
}
