/*
 * Serves as the IMA video ad player for one placement. IMA registers its callbacks and then calls
 * loadAd, playAd, pauseAd and stopAd, and these drive an ImaVideoView with a full-size ad UI
 * container stacked over it. loadAd keeps only the newest media and marks it current. playAd
 * starts playback and schedules a repeating AdProgressTask, which pauseAd, stopAd and release
 * cancel. A non-null currentMedia is what counts as an ad playing, and getAdProgress reads the
 * view's position only in that state.
 */
package app.ima

import android.content.Context
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * The native IMA ad player of one placement: an ImaVideoView that plays the ad media, with the
 * IMA ad UI container laid over it. Progress goes to the IMA callbacks from a timer while an ad plays.
 */
class ImaAdContainerView(context: Context) : RelativeLayout(context), AdDelegate {
    @JvmField
    val callbacks: MutableList<VideoAdPlayer.VideoAdPlayerCallback> = mutableListOf()

    @JvmField
    val adMediaInfos: MutableList<AdMediaInfo> = mutableListOf()

    var currentMedia: AdMediaInfo? = null
    var currentPod: AdPodInfo? = null
    var currentSource: String? = null
    var progressTimer: Timer? = null
    var savedPosition: Int = 0
    /**
     * Held weakly, so this view keeps no IMAPlayerController alive; it starts out empty.
     */
    internal var delegate = WeakReference<IMAPlayerController>(null)

    var videoView: ImaVideoView? = ImaVideoView(context)
    var adUIContainer: FrameLayout? = FrameLayout(context)
    val videoAdPlayer: VideoAdPlayer?
        get() = this

    init {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The child view reaches this container only through a weak reference, so the child holds
        // no strong link back to its parent.
        videoView?.delegate = WeakReference<AdDelegate>(this)
        addView(videoView, params)
        // Added after the video view, so the ad UI container is drawn on top of the video.
        addView(adUIContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun isAdPlaying(): Boolean = currentMedia != null

    /**
     * True only while an ad is current and the video view's alpha is above 0; stopAd sets the
     * alpha to 0, so a stopped ad reads false here.
     */
    fun isVideoShowing(): Boolean = isAdPlaying() && (videoView?.alpha ?: 0f) > 0f

    fun setVolume(volume: Float) {
        videoView?.setVolume(volume)
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // Clearing first means the list holds exactly one entry after each load, whatever came
        // before.
        adMediaInfos.clear()
        adMediaInfos.add(adMediaInfo)
        currentMedia = adMediaInfo
        currentPod = adPodInfo
        currentSource = adMediaInfo.url
        videoView?.setVideoPath(adMediaInfo.url)
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        videoView?.start()
        // Cancels any earlier timer first, so calling playAd twice never leaves two timers
        // running.
        stopProgressTimer()
        // No initial delay and a 250 ms period, so the first progress task runs at once and then
        // about four times a second.
        progressTimer = Timer().also { it.schedule(AdProgressTask(this), 0L, 250L) }
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        stopProgressTimer()
        videoView?.pause()
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        stopProgressTimer()
        videoView?.stopPlayback()
        videoView?.alpha = 0f
        adMediaInfos.remove(adMediaInfo)
        // Clearing currentMedia ends isAdPlaying and makes getAdProgress report not ready;
        // currentPod keeps its value.
        currentMedia = null
        currentSource = null
    }

    override fun release() {
        stopProgressTimer()
        videoView?.stopPlayback()
    }

    /**
     * Returns 0 when there is no video view.
     */
    override fun getVolume(): Int = videoView?.volume ?: 0

    override fun getAdProgress(): VideoProgressUpdate {
        val view = videoView
        // A duration of 0 or less counts as not ready, so IMA never gets a progress of 0 out of 0.
        if (view == null || !isAdPlaying() || view.duration <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
        // The view's Int values are widened to Long, so a position of 1500 and a duration of 30000
        // become VideoProgressUpdate(1500, 30000).
        return VideoProgressUpdate(view.currentPosition.toLong(), view.duration.toLong())
    }

    private fun stopProgressTimer() {
        progressTimer?.cancel()
        progressTimer = null
    }
}
