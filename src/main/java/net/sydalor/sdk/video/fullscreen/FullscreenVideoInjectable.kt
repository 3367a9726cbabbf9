/*
 * Binds the views of a fullscreen video layout, reflects player events in those controls and turns
 * taps and seek bar drags into player calls. bindViews must run first, because every lateinit view
 * is set there. After that, onVideoFullscreen hands over the player that the click handlers and
 * the seek listener act on. In landscape, a coroutine fades the overlay out after a delay. Taps
 * and drag starts bring the overlay back, and resuming playback restarts the timer. Player times
 * in milliseconds are mapped to a 0–100 seek bar percentage and back.
 */
package net.sydalor.sdk.video.fullscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydalor.sdk.R
import net.sydalor.sdk.injectable.NtvFullscreenVideoInjectable
import net.sydalor.sdk.video.VideoEventListener
import net.sydalor.sdk.video.VideoPlaybackError
import net.sydalor.sdk.video.VideoPlayer
import net.sydalor.sdk.video.VideoState

class FullscreenVideoInjectable() : NtvFullscreenVideoInjectable {
    override lateinit var view: View
    override val theme: Int get() = R.style.VideoDialogTheme
    override lateinit var surfaceView : SurfaceView
    override lateinit var titleLabel: TextView
    override lateinit var authorLabel: TextView
    override lateinit var previewTextLabel: TextView
    override lateinit var learnMoreButton: Button
    override lateinit var shareButton: Button
    override lateinit var exitButton: ImageButton
    private lateinit var currentTimeView: TextView
    private lateinit var durationTimeView: TextView
    private lateinit var seekBar: SeekBar
    private lateinit var playPauseButton: ImageButton
    private lateinit var bufferingProgressBar: ProgressBar
    private var videoPlayer: VideoPlayer? = null
    /**
     * Read from the view in bindViews. It stays UNDEFINED until then, so the auto-hide timer
     * cannot start before binding.
     */
    private var orientation = Configuration.ORIENTATION_UNDEFINED
    
    // Overlay view for auto-hide functionality
    private var overlayView: View? = null
    /**
     * Holds at most one pending hide. It is cancelled before a new one is launched and whenever
     * the controls are shown.
     */
    private var hideControlsJob: Job? = null
    private val hideDelaySeconds = 3

    //Helper function to format the time
    private fun formatTime(timeInMs: Long): String {
        // Example: 3,725,000 ms gives 3725 s, which is hours 1, minutes 2, seconds 5, so
        // "1:02:05". 65,000 ms gives "01:05". Minutes wrap at 60 because hours are printed
        // separately, and any sub-second part is dropped.
        val totalSeconds = timeInMs / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        val formatBuilder = StringBuilder()
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        formatBuilder.setLength(0)
        return if (hours > 0) {
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    //Event Listener
    override val eventListener: VideoEventListener = FullScreenVideoEventListener()

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews(v: View) {
        // Every callback below touches these lateinit fields, so reaching one before this method
        // runs throws UninitializedPropertyAccessException.
        view = v
        surfaceView = v.findViewById(R.id.video)
        titleLabel = v.findViewById(R.id.title)
        authorLabel = v.findViewById(R.id.author)
        previewTextLabel = v.findViewById(R.id.description)
        learnMoreButton = v.findViewById(R.id.learn_more)
        seekBar = v.findViewById(R.id.mediacontroller_progress)
        currentTimeView = v.findViewById(R.id.current_time)
        durationTimeView = v.findViewById(R.id.end_time)
        shareButton = v.findViewById(R.id.share)
        playPauseButton = v.findViewById(R.id.play_pause)
        exitButton = v.findViewById(R.id.exit_fullscreen)
        bufferingProgressBar = v.findViewById(R.id.video_progress_bar)
        // Kept nullable: if the inflated layout has no overlay id, showControls falls back to
        // restoring each control one by one.
        overlayView = v.findViewById(R.id.overlay)
        orientation = v.resources.configuration.orientation
        
        // Initialize auto-hide functionality
        hideControlsIfLandscape()
        
        playPauseButton.setBackgroundResource(0)
        playPauseButton.setOnClickListener { onPlayPauseClicked(it) }
        surfaceView.setOnClickListener { onSurfaceClicked(it) }
    }

    /**
     * Chooses the layout from the context's orientation at inflation time. bindViews later reads
     * the orientation from the inflated view, so the two agree unless the configuration changes in
     * between.
     */
    override fun getLayout(context: Context): Int {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            R.layout.full_screen_custom_controls_landscape_alt // Landscape layout
        } else {
            R.layout.full_screen_custom_controls
        }
    }
    
    private fun hideControlsIfLandscape() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideControlsJob?.cancel()
            // The delay runs off the main thread. The code then switches to Main for the
            // animation, because views may only be touched on the UI thread.
            hideControlsJob = CoroutineScope(Dispatchers.Default).launch {
                // 3 × 1000 = 3000 ms before the fade begins.
                delay(hideDelaySeconds * 1000L)
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        try {
                            // Fades alpha to 0 over 500 ms, then sets GONE so the overlay leaves
                            // the layout entirely instead of staying as an invisible view.
                            overlayView?.animate()?.alpha(0f)?.setDuration(500)?.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    overlayView?.visibility = View.GONE
                                }
                            })
                        } catch (e: Exception) {
                            // If starting the animation throws, the overlay is hidden at once with
                            // no fade.
                            overlayView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Cancels both the pending hide and any running fade, then forces VISIBLE and alpha 1, so a
     * half-faded overlay snaps back fully.
     */
    private fun showControls() {
        hideControlsJob?.cancel()
        
        if (overlayView != null) {
            overlayView?.animate()?.cancel()
            overlayView?.visibility = View.VISIBLE
            overlayView?.alpha = 1f
        } else {
            // Fallback when no overlay is available
            listOf<View>(
                playPauseButton,
                seekBar,
                currentTimeView,
                durationTimeView,
                titleLabel,
                authorLabel,
                previewTextLabel,
                learnMoreButton,
                shareButton,
                exitButton
            ).forEach { it.visibility = View.VISIBLE; it.alpha = 1f }
        }
    }

    /**
     * When playing, it pauses and leaves the controls up with no hide timer. Otherwise it plays
     * and restarts the timer. It does nothing to playback until onVideoFullscreen has supplied a
     * player.
     */
    private fun onPlayPauseClicked(view: View) {
        showControls()
        // toggle play and pause
        videoPlayer?.let {
            if (it.videoState == VideoState.Play) {
                it.pause()
            } else {
                it.play()
                hideControlsIfLandscape()
            }
        }
    }

    /**
     * Same toggle as the play/pause button, but for taps on the video surface itself.
     */
    private fun onSurfaceClicked(view: View) {
        showControls()
        // toggle play and pause
        videoPlayer?.let {
            if(it.videoState == VideoState.Play){
                it.pause()
            } else{
                it.play()
                hideControlsIfLandscape()
            }
        }
    }

    inner class FullScreenVideoEventListener : VideoEventListener {

        override fun onVideoLoaded(player: VideoPlayer) {
        }

        /**
         * Only Play hides the buffering spinner. INVISIBLE keeps its layout space. Buffering
         * leaves the icon as it was, Finished shows restart, and every remaining state shows play.
         */
        override fun onVideoStateChange(state: VideoState, player: VideoPlayer) {
            when(state){
                VideoState.Buffering -> bufferingProgressBar.visibility = View.VISIBLE
                VideoState.Play -> {
                    playPauseButton.setImageResource(R.drawable.pause)
                    durationTimeView.text = formatTime(player.duration)
                    bufferingProgressBar.visibility = View.INVISIBLE
                }
                VideoState.Finished -> playPauseButton.setImageResource(R.drawable.restart)
                else -> {
                    playPauseButton.setImageResource(R.drawable.play)
                }
            }
        }

        override fun onVideoError(error: VideoPlaybackError, player: VideoPlayer) {
        }

        override fun onVideoProgress(progress: Long, player: VideoPlayer) {
            // Both values are cut to whole seconds before dividing. Example: progress 45,500 ms
            // and duration 90,000 ms give 45 / 90 × 100 = 50. Setting progress here also fires
            // onProgressChanged, which is what updates the current time label.
            seekBar.progress = ((progress / 1000).toDouble() / (player.duration / 1000) * 100.0).toInt()
            seekBar.secondaryProgress = ((player.bufferPosition / 1000).toDouble() / (player.duration / 1000) * 100.0).toInt()
        }

        /**
         * Stores the player for the click handlers. The exit callback detaches only the seek
         * listener and keeps this reference.
         */
        override fun onVideoFullscreen(player: VideoPlayer) {
            videoPlayer = player
            val seekListener = SeekBarChangedListener(player)
            seekBar.setOnSeekBarChangeListener(seekListener)
        }

        override fun onVideoExitFullscreen(player: VideoPlayer) {
            seekBar.setOnSeekBarChangeListener(null)
        }

        override fun onVideoLearnMore(player: VideoPlayer) {}
    }
    inner class SeekBarChangedListener(private val player: VideoPlayer) :
        SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromuser: Boolean) {
            // This runs for user drags and programmatic updates alike. Multiplying before dividing
            // in Long keeps precision: duration 90,000 at progress 50 gives 45,000 ms, shown as
            // "00:45".
            val newPosition = player.duration * progress / 100
            currentTimeView.text = formatTime(newPosition)
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {
            // Pausing stops playback from moving the video while the thumb is held, and the
            // controls stay visible during the drag.
            player.pause()
            showControls()
        }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            bar?.let {
                // Seeks to the dropped percentage and resumes playback whatever the earlier state
                // was, then restarts the hide countdown.
                val newPosition = player.duration * bar.progress / 100
                player.seekTo(newPosition)
                player.play()
                hideControlsIfLandscape()
            }
        }
    }
}
