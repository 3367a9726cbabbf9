package com.torneren.android.app.videoplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import com.torneren.android.app.videoplayer.PlaylistItem

/** The views of a player fragment: the player view, its overlays and buttons. */
interface PlayerUI {
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    fun destroyView()
    fun onViewReady(view: View)
    fun getExoplayerView(): PlayerView?
    fun toggleLoadingSpinner(isLoading: Boolean)
    fun toggleErrorContainer(showError: Boolean)
    fun setPlaylist(playlist: List<PlaylistItem>)
    fun onNewPlaylistItem(item: PlaylistItem)
    fun togglePlaylistOverlay(showOverlay: Boolean)
    fun toggleCaptionsButton(enabled: Boolean, checked: Boolean)
    /** Shows the next item with a countdown; returns when the countdown has run out. */
    suspend fun showNextVideoOverlay(nextItem: PlaylistItem)
    fun hideNextVideoOverlay()
}

/** The player views of the app's video screens, with full-screen and picture-in-picture buttons. */
interface CorePlayerUI : PlayerUI {
    fun showFullScreenButton(show: Boolean, stateEnterFullscreen: Boolean)
    fun showPipButton(show: Boolean)
}
