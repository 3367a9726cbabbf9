/*
 * Connects the inflated player fragment layout and its control bar to a PlayerAdapter. Button taps
 * become adapter calls, fullscreen events or the two callback properties, and the caller's toggles
 * show or hide the spinner, error container, fullscreen, PiP and caption buttons and the overlays.
 * createView must run first because it fills both bindings; onViewReady then attaches listeners,
 * and destroyView clears the bindings so later view updates do nothing through the safe calls. The
 * next-video overlay is a suspending countdown that keeps the player controls hidden until
 * hideNextVideoOverlay restores them.
 */
package com.torneren.android.app.videoplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.ui.PlayerView
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.databinding.ExoPlayerControlViewBinding
import com.torneren.android.app.databinding.FragmentExoPlayerBinding
import com.torneren.android.app.support.events.ClickedEnterFullscreenEvent
import com.torneren.android.app.support.events.ClickedExitFullscreenEvent
import com.torneren.android.app.support.events.postEvent
import com.torneren.android.app.utils.setTint
import com.torneren.android.app.utils.kotlinextensions.isAndroid16OrHigherOnLargeScreen
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.PlaylistItem
import torneren.android.feature_common.R
import kotlinx.coroutines.delay
import timber.log.Timber

class CorePlayerUIImpl(
    private val adapter: PlayerAdapter
) : CorePlayerUI {
    /**
     * Set only between createView and destroyView; every use goes through a safe call, so view
     * work is skipped while it is null.
     */
    private var fragmentBinding: FragmentExoPlayerBinding? = null
    private var controlBinding: ExoPlayerControlViewBinding? = null
    /**
     * Runs when the back button is tapped; it does nothing until the owner assigns it.
     */
    var onBackButtonClick: (() -> Unit) = {}
    var onPipButtonClick: (() -> Unit) = {}

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        fragmentBinding =
            FragmentExoPlayerBinding.inflate(inflater, container, false)
        // Binds the controls against the topmost view reachable from playerView, so the control
        // buttons are looked up by id inside the freshly inflated fragment layout.
        controlBinding =
            ExoPlayerControlViewBinding.bind(fragmentBinding!!.playerView.rootView)
        return requireNotNull(fragmentBinding).root
    }

    override fun destroyView() {
        fragmentBinding = null
        controlBinding = null
    }

    override fun onViewReady(view: View) {
        // Must run after createView; called earlier, the bindings are null and no listener is
        // attached.
        fragmentBinding?.buttonRefresh?.setOnClickListener(::onRefreshClick)
        fragmentBinding?.buttonBack?.setOnClickListener(::onBackClick)
        // Both fullscreen buttons share one handler, which tells them apart by identity.
        controlBinding?.enterFullscreenButton?.setOnClickListener(::onFullScreenClick)
        controlBinding?.exitFullscreenButton?.setOnClickListener(::onFullScreenClick)
        controlBinding?.showPlaylistBt?.setOnClickListener(::onShowPlaylistClick)
        controlBinding?.enterPipModeButton?.setOnClickListener(::onPipButtonClick)
        // Overlay taps are mapped back to a playlist index in onNextVideoClick.
        fragmentBinding?.playlistOverlay?.onItemClick = ::onNextVideoClick
    }

    override fun toggleLoadingSpinner(isLoading: Boolean) {
        fragmentBinding?.videoLoadingSpinner?.setVisible(isLoading)
    }

    override fun toggleErrorContainer(showError: Boolean) {
        fragmentBinding?.errorContainer?.setVisible(showError)
    }

    override fun getExoplayerView(): PlayerView? = fragmentBinding?.playerView

    override fun setPlaylist(playlist: List<PlaylistItem>) {
        // The playlist button appears only with two or more items; a single-item list hides it,
        // but the overlay still receives the list.
        controlBinding?.showPlaylistBt?.setVisible(playlist.size > 1)
        fragmentBinding?.playlistOverlay?.setItems(playlist)
    }

    override fun onNewPlaylistItem(item: PlaylistItem) {
    }

    override fun showFullScreenButton(show: Boolean, stateEnterFullscreen: Boolean) {
        // Falls back to false when the controls are unbound, so the checks below then depend only
        // on the arguments.
        val isTabletApi36 = controlBinding?.enterFullscreenButton?.context?.isAndroid16OrHigherOnLargeScreen()?:false
        // When show is true, exactly one button appears: enter if stateEnterFullscreen is true,
        // exit otherwise; on Android 16 or higher large screens both stay hidden.
        controlBinding?.enterFullscreenButton?.setVisible(show && stateEnterFullscreen && !isTabletApi36)
        controlBinding?.exitFullscreenButton?.setVisible(show && !stateEnterFullscreen && !isTabletApi36)
    }

    /**
     * Suspends for about five seconds while filling the overlay's progress, then returns with the
     * overlay still visible and the controls still suppressed, so hideNextVideoOverlay must be
     * called afterwards. It returns at once if the view is gone or the layout has no
     * nextVideoOverlay.
     */
    override suspend fun showNextVideoOverlay(item: PlaylistItem) {
        val binding = fragmentBinding ?: return
        val overlay = binding.nextVideoOverlay ?: return
        Timber.tag(LOG_TAG).d("showNextVideoOverlay")

        val duration = 5000L
        val start = System.currentTimeMillis()

        adapter.toggleControlsAlwaysInvisible(true)

        overlay.setItem(item)
        overlay.isVisible = true

        var elapsed = 0L
        while (elapsed < duration) {
            // Integer percent of elapsed time, e.g. 2500 of 5000 ms gives 50; the loop stops
            // before elapsed reaches 5000, so 4990 ms gives the last value, 99.
            val progress = (100 * elapsed / duration).toInt().coerceIn(0, 100)
            overlay.setProgress(progress)
            delay(16) // ~60 FPS
            // Elapsed time is read from the clock rather than summed from the delays, so late
            // frames do not stretch the five seconds.
            elapsed = System.currentTimeMillis() - start
        }
    }

    override fun hideNextVideoOverlay() {
        Timber.tag(LOG_TAG).d("hideNextVideoOverlay")
        // Re-enables the controls even when the view has already been destroyed.
        adapter.toggleControlsAlwaysInvisible(false)
        fragmentBinding?.nextVideoOverlay?.apply {
            setProgress(0)
            isVisible = false
        }
    }

    override fun showPipButton(show: Boolean) {
        controlBinding?.enterPipModeButton?.setVisible(show)
    }

    override fun togglePlaylistOverlay(show: Boolean) {
        fragmentBinding?.playlistOverlay?.setVisible(show)
    }

    private fun onShowPlaylistClick(view: View) {
        togglePlaylistOverlay(true)
    }

    private fun onRefreshClick(view: View) {
        toggleErrorContainer(false)
        adapter.refresh()
    }

    private fun onNextVideoClick(item: PlaylistItem) {
        // Finds the tapped item by equality in the adapter's current list; if it is not found
        // (-1), nothing plays, but the overlay still closes.
        val index = adapter.currentPlaylist.indexOf(item)
        if (index >= 0) adapter.playItemAtPlaylistIndex(index)
        togglePlaylistOverlay(false)
    }

    override fun toggleCaptionsButton(show: Boolean, captionsAvailable: Boolean) {
        when {
            show -> {
                controlBinding?.closedCaptionsButton?.run {
                    visibility = View.VISIBLE
                    val tintRes =
                        if (captionsAvailable) R.color.video_player_cc_enabled_color else R.color.white
                    this.setImageDrawable(
                        setTint(
                            this.context,
                            com.torneren.android.app.R.drawable.vector_closed_caption,
                            tintRes
                        )
                    )
                    this.setOnClickListener(::onCcButtonClick)
                }
            }
            !show -> {
                // INVISIBLE rather than GONE, so the button keeps its space in the control bar.
                controlBinding?.closedCaptionsButton?.visibility = View.INVISIBLE
                controlBinding?.closedCaptionsButton?.setOnClickListener(null)
            }
        }
    }

    private fun onCcButtonClick(view: View) {
        // Flips captions relative to the adapter's current state.
        adapter.enableCaptions(!adapter.isCaptionsEnabled)
    }

    private fun onBackClick(view: View) {
        onBackButtonClick()
    }

    private fun onPipButtonClick(view: View) {
        onPipButtonClick()
    }

    private fun onFullScreenClick(view: View) {
        if (this.controlBinding == null) return
        // Any other view, here the exit button, posts the exit event.
        if (view == controlBinding?.enterFullscreenButton) postEvent(ClickedEnterFullscreenEvent())
        else postEvent(ClickedExitFullscreenEvent())
    }
}
