/*
 * Finds the player's text renderer and a captions track on it through the DefaultTrackSelector,
 * then turns captions on or off by setting or clearing a selection override and by enabling or
 * disabling that renderer. Every lookup reads the selector's current mapped track info, so until
 * tracks are mapped the renderer index is -1 and no captions track is found. isCaptionsEnabled is
 * true only when the renderer is enabled and an override exists for the candidate's track groups,
 * which is what setClosedCaptionsTrack sets.
 */
package com.torneren.android.app.videoplayer

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

@UnstableApi
class TrackSelectionHelper(private val trackSelector: DefaultTrackSelector) {

    /**
     * Locates one track as renderer, group and track indices, plus the group array that the
     * selection override is keyed on.
     */
    class TrackInfo(
        var rendererIndex: Int,
        var groupIndex: Int,
        var trackIndex: Int,
        var format: Format,
        var trackGroups: TrackGroupArray,
    )

    @JvmOverloads
    fun setClosedCaptionsTrack(
        player: ExoPlayer, trackInfo: TrackInfo? = getEnglishCaptions(player)
    ) {
        /**
         * With no track, any override on the text renderer is cleared, so the selector goes back
         * to its own choice.
         */
        if (trackInfo == null) {
            val rendererIndex = getTextRendererIndex(player)
            val builder = trackSelector.buildUponParameters()
            builder.clearSelectionOverrides(rendererIndex)
            trackSelector.setParameters(builder)
            return
        }
        val selectionOverride = DefaultTrackSelector.SelectionOverride(trackInfo.groupIndex, trackInfo.trackIndex)
        val builder = trackSelector.buildUponParameters()
        builder.setSelectionOverride(
            trackInfo.rendererIndex, trackInfo.trackGroups, selectionOverride
        )
        trackSelector.setParameters(builder)
    }

    /**
     * Returns the first renderer whose type is text, scanning renderer indices up to the mapped
     * renderer count. Returns -1 when the player is null, no mapping exists yet, or no renderer is
     * a text renderer.
     */
    fun getTextRendererIndex(player: ExoPlayer?): Int {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        if (player == null || mappedTrackInfo == null) {
            return -1
        }
        val count = mappedTrackInfo.rendererCount
        for (i in 0 until count) {
            if (C.TRACK_TYPE_TEXT == player.getRendererType(i)) {
                return i
            }
        }
        return -1
    }

    /**
     * Walks groups and tracks in order, counting only tracks whose support is FORMAT_HANDLED. The
     * first English track is returned at once; otherwise the first handled track of any language
     * is kept. With a handled French track at group 0 and an English one at group 1, group 1 is
     * chosen. If no track is handled, the result is null.
     */
    fun getEnglishCaptions(player: ExoPlayer): TrackInfo? {
        var trackInfo: TrackInfo? = null
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val rIdx = getTextRendererIndex(player)
        if (rIdx < 0 || mappedTrackInfo == null || rIdx >= mappedTrackInfo.rendererCount) {
            return null
        }
        val trackGroups = mappedTrackInfo.getTrackGroups(rIdx)
        for (gIdx in 0 until trackGroups.length) {
            val trackGroup = trackGroups[gIdx]
            val count = trackGroup.length
            for (tIdx in 0 until count) {
                val format = trackGroup.getFormat(tIdx)
                if (mappedTrackInfo.getTrackSupport(rIdx, gIdx, tIdx) == C.FORMAT_HANDLED) {
                    // Language must be exactly "en" apart from case, so "EN" matches but "en-US"
                    // does not.
                    if ("en".equals(format.language, ignoreCase = true)) {
                        return TrackInfo(rIdx, gIdx, tIdx, format, trackGroups)
                    } else if (trackInfo == null) {
                        trackInfo = TrackInfo(rIdx, gIdx, tIdx, format, trackGroups)
                    }
                }
            }
        }

        return trackInfo
    }

    fun isCaptionsEnabled(player: ExoPlayer): Boolean {
        val rIdx = getTextRendererIndex(player)
        if (trackSelector.parameters.getRendererDisabled(rIdx)) {
            return false
        }
        val trackInfo = getEnglishCaptions(player)
        if (trackInfo == null) {
            return false
        }
        // Checks for any override on this renderer's track groups, not for the exact track picked
        // above.
        return trackSelector.parameters
            .hasSelectionOverride(rIdx, trackInfo.trackGroups)
    }

    fun setClosedCaptionsState(player: ExoPlayer, enable: Boolean) {
        val rIdx = getTextRendererIndex(player)
        // Disabling the renderer hides captions but leaves any selection override in place.
        val builder = trackSelector.buildUponParameters()
            .setRendererDisabled(rIdx, !enable)
        trackSelector.setParameters(builder)
    }
}
