/*
 * Turns player callbacks for one video ad into tracking requests. Event URLs such as loaded,
 * pause, resume, complete and fullscreen fire on the matching callbacks. Percentage and second
 * keys go to scheduleTracking with the player, and time keys run as PausableTimer countdowns that
 * stop on pause, buffering or finish and resume on play. Progress keys fire on pause or finish
 * once the watched span reaches them and are then removed. Watched spans are also sent to the base
 * tracking URL as time-on-content.
 */
package net.sydalor.sdk.analytics

import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreConfigService
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreRequestService
import com.sydalor.core.Log
import com.sydalor.core.VideoTracking
import com.sydalor.core.VideoTrackingProgressKeys
import com.sydalor.core.VideoTrackingProperties
import java.lang.ref.WeakReference
import net.sydalor.android.b.o
import net.sydalor.android.b.p
import net.sydalor.android.b.r
import net.sydalor.android.u0.a_2
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.utils.PausableTimer
import net.sydalor.sdk.video.VideoEventListener
import net.sydalor.sdk.video.VideoPlaybackError
import net.sydalor.sdk.video.VideoPlayer
import net.sydalor.sdk.video.VideoState

class NtvVideoTracker (
        adData: NtvAdData, 
        videoPlayer: p
) : VideoEventListener {
    val videoPlayer: o = videoPlayer
    /**
     * Held weakly so the tracker does not keep the ad alive. onVideoLoaded and fireTrackersUpTo
     * return early once the reference is cleared.
     */
    private val adData = WeakReference(adData)
    /**
     * Both values are required: a missing videoTracking or base URL throws while the tracker is
     * being built.
     */
    private val tracking: VideoTracking = adData.videoTracking!!
    private val baseTrackingUrl: String = adData.videoBaseTrackingUrl!!

    /**
     * Keys in seconds become milliseconds, so key 5 becomes 5000. The map is mutable because
     * fireTrackersUpTo deletes the keys it has fired.
     */
    private val progressUrlsMillis = 
            tracking.progressTracking().progressKeys()?.progressUrls()?.mapKeys { (key, _) -> key.toLong() * 1000L }?.toMutableMap()
    private val timeUrlsMillis = 
            tracking.progressTracking().progressKeys()?.timeUrls()?.mapKeys { (key, _) -> key.toLong() * 1000L }?.toMutableMap()
    /**
     * Countdowns built from timeUrlsMillis in onVideoLoaded. State changes stop them and Play
     * resumes them.
     */
    private val activeTimers = ArrayList<PausableTimer>()
    /**
     * Value of r() recorded at the last play, pause or fullscreen exit. Watch spans are measured
     * from this point.
     */
    private var playStartPosition = 0L
    /**
     * Running sum of the spans sent to fireTimeOnContent. A nonzero sum marks a later Play as a
     * resume.
     */
    private var totalWatchTime = 0L


    override fun onVideoStateChange(state: VideoState, player: VideoPlayer) {
        when(state) {
            VideoState.Play -> {
                activeTimers.forEach { it.resume() }
                playStartPosition = (videoPlayer as p).r()
                if (totalWatchTime > 0) {
                    // When there are no resume URLs, the elvis return leaves early, but the timers
                    // and the start position have already been updated.
                    fireTrackingUrls(tracking.eventTracking.events?.resume?: return, adData.get())
                }
            }
            VideoState.Pause -> {
                activeTimers.forEach {
                    if(it.isRunning) {
                        it.countDownTimer.cancel()
                        it.isRunning = false
                    }
                }
                val playPosition = (videoPlayer as p).r()
                // Span since the last start: r() of 42000 after a start at 30000 gives 12000. This
                // span drives both the progress keys and the incremental time-on-content.
                val watchTime = playPosition - playStartPosition
                playStartPosition = playPosition
                fireTrackersUpTo(watchTime, adData.get())
                fireTimeOnContent(watchTime, TimeOnContentType.Incremental)
                fireTrackingUrls(tracking.eventTracking.events?.pause?: return, adData.get())
            }
            VideoState.Finished -> {
                activeTimers.forEach {
                    if (it.isRunning) {
                        it.countDownTimer.cancel()
                        it.isRunning = false
                    }
                }
                // Unlike Pause, this does not move playStartPosition.
                val watchTime = (videoPlayer as p).r() - playStartPosition
                fireTrackersUpTo(watchTime, adData.get())
                fireTimeOnContent(watchTime, TimeOnContentType.Incremental)
                fireTrackingUrls(tracking.eventTracking.events?.complete?: return, adData.get())
            }
            VideoState.Buffering -> {
                activeTimers.forEach {
                    if (it.isRunning) {
                        it.countDownTimer.cancel()
                        it.isRunning = false
                    }
                }
            }
            else -> {}
        }
    }

    override fun onVideoExitFullscreen(player: VideoPlayer) {
        val exitPosition = (videoPlayer as p).r()
        // Sent as Total, so the URL also carries the running sum, which already includes this
        // span.
        fireTimeOnContent(exitPosition - playStartPosition, TimeOnContentType.Total)
        playStartPosition = exitPosition

        tracking.eventTracking.events?.exitFullscreen?.let{ fireTrackingUrls(it, adData.get()) }
    }

    override fun onVideoFullscreen(player: VideoPlayer) {
        tracking.eventTracking.events?.fullscreen?.let{ fireTrackingUrls(it, adData.get())}
        tracking.eventTracking.events?.expand?.let{ fireTrackingUrls(it, adData.get()) }
    }

    override fun onVideoProgress(progress: Long, player: VideoPlayer) {
    }

    override fun onVideoError(error: VideoPlaybackError, player: VideoPlayer) {
    }

    override fun onVideoLoaded(player: VideoPlayer) {
        val ad = adData.get()?:return
        val targetPlayer = videoPlayer
        val progressKeys: VideoTrackingProgressKeys? = tracking.keyTracking.keys

        progressKeys?.percentUrls?.let { percentUrls ->
            percentUrls.keys.forEach { percentage ->
                val time = (percentage.toFloat() * (videoPlayer as p).u() / 100).toLong()
                val urls = percentUrls[percentage]
                if (urls != null) {
                    scheduleTracking(time, urls, targetPlayer, ad)
                }
            }
        }

        /**
         *  Convert seconds to millis
         */
        progressKeys?.secondUrls?.let { secondUrls ->
            secondUrls.keys.forEach { second ->
                val millis = second.toLong() * 1000
                val urls = secondUrls[second]
                if (urls != null) {
                    scheduleTracking(millis, urls, targetPlayer, ad)
                }
            }
        }

        // These countdowns start at load and run apart from the player position, pausing only on
        // the state changes above.
        timeUrlsMillis?.forEach { (milliseconds, urls) ->
            PausableTimer(milliseconds) {
                fireTrackingUrls(urls, ad)
            }
            .apply {
                activeTimers.add(this)
                countDownTimer.start()
                isRunning = true
            }
        }

        tracking.eventTracking.events?.loaded?.let{ fireTrackingUrls(it, ad) }

    }

    /**
     * Errors are logged and swallowed. This includes the NullPointerException from adData!! when
     * the weak reference has been cleared.
     */
    private fun fireTrackingUrls(urls: List<String>, adData: NtvAdData?) {
        try {
            val keys: Map<String, VideoTrackingProperties> = 
                    tracking.trackingProperties()
            TrackableEventNotifier.dispatchVideoTracking(urls, keys, adData!!)
        } catch (e: Exception) {
            Log.error(" failed to fireVideoTrackingWithKeys: ${e.message}", e)
        }
    }

    private fun fireTrackersUpTo(time: Long, adData: NtvAdData?) {
        adData?: return
        // remove trackers that have been tracked from the stored list
        val keysToSwipe = ArrayList<Long>()
        // Fires every progress key at or below the span. Keys 5000 and 10000 with a span of 12000
        // both fire, and the deletes wait until after the loop so the map is not changed while it
        // is being iterated.
        progressUrlsMillis?.forEach { (milliseconds, urls) ->
            if (time >= milliseconds) {
                fireTrackingUrls(urls, adData)
                keysToSwipe.add(milliseconds)
            }
        }
        keysToSwipe.forEach { progressUrlsMillis?.remove(it) }
    }

    /**
     * Sends a player message that fires the urls when playback reaches the given position
     */
    private fun scheduleTracking(time: Long, urls: List<String>, player: o, adData: NtvAdData) {
        val playerImpl = player as p
        playerImpl.C()
        val message = playerImpl.a { _, _ ->
            fireTrackingUrls(urls, adData)
        }
        a_2.b(!message.j)
        message.i = time
        a_2.b(!message.j)
        message.j = true
        (message.b as r).b(message)
    }

    private fun fireTimeOnContent(watchTime: Long, type: TimeOnContentType) {
        try {
            // The sum is updated before the URL is built, so ntv_tv includes the current span:
            // spans of 12000 then 8000 give ntv_tv=20000.
            totalWatchTime += watchTime
            val sdkRequestId = CoreConfigService.currentConfig().requestId()
            // The request id is appended directly after baseTrackingUrl, then ntv_v carries this
            // span.
            var url = "${baseTrackingUrl}${sdkRequestId}&ntv_v=${watchTime}"
            if (type == TimeOnContentType.Total) {
                url += "&ntv_tv=${totalWatchTime}"
            }

            CoreRequestService.sendRequest(url) {
                Log.debug("fireTimeOnContentTracking: $url")
            }
        } catch (e: Throwable) {

            // Catches Throwable, so a failed config lookup or request never escapes into the
            // player callback.
            CoreErrorReporting.report(CoreCompositeError(e, "Failed fireTimeOnContentTracking"))
        }
    }

    enum class TimeOnContentType {
        Total,
        Incremental
    }

    override fun onVideoLearnMore(player: VideoPlayer) {
    }

}
