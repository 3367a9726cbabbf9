/*
 * Plays a live stream with server-side inserted ads through the IMA SDK and hands the resulting
 * stream URL to the app's video player fragment. Building an instance registers it on the event
 * bus and creates the ads loader and display container. requestAndPlayAds must then be called to
 * attach listeners and send a live stream request. The SDK drives the fragment through the
 * anonymous VideoStreamPlayer, whose loadUrl turns the ad-stitched URL into a one-item Playlist.
 * The callbacks list is shared with the ExoPlayer callback so in-stream text reaches the SDK, and
 * on an ad error the fallback URL, if given, is loaded instead.
 */
package com.torneren.android.app.ads_analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.ViewGroup
import android.webkit.WebView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback
import com.torneren.android.app.R
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.utils.content.getNowcastData
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Serves as its own ad error, ad event and ads-loaded listener; isOptOutOfSale and
 * getRdpCustParams are lambdas called when a request is built, so each request reflects their
 * values at that moment.
 */
class NowcastAdsWrapper(
    private val context: Context,
    private val videoPlayer: HTVBaseVideoPlayerFragment,
    private val adUiContainer: ViewGroup?,
    private val fallbackUrl: String?,
    private val preroll: String?,
    private val title: String,
    private val subtitle: String,
    private val isOptOutOfSale: () -> Boolean,
    private val getRdpCustParams: () -> String?
): AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {

    private val sdkFactory: ImaSdkFactory
    /**
     * Both lateinit fields are assigned in createAdsLoader during init, so they are set before any
     * public method can run.
     */
    private lateinit var adsLoader: AdsLoader
    private lateinit var displayContainer: StreamDisplayContainer
    private var streamRequest: StreamRequest? = null
    private var loadedStreamManager: StreamManager? = null
    private var prerollEnded = false
    /**
     * Holds the callbacks the SDK registers through addCallback; user text from the player is
     * fanned out to each one.
     */
    private val playerCallbacks: MutableList<VideoStreamPlayerCallback> = mutableListOf()

    companion object{
        private const val PLAYER_TYPE = "NowcastPlayer"
        private const val TEST_ASSET_KEY = "sN_IYUG8STe1ZzhIIE_ksA"
    }

    /**
     * Falls back to an empty string when the nowcast data or its asset id is null.
     */
    private fun getAssetKey(): String{
        return getNowcastData()?.google_dai_asset_id_apps ?: ""
    }

    /**
     * Order matters: sdkFactory must be assigned before createAdsLoader, which uses it to build
     * the settings and the loader.
     */
    init {
        registerToEventBus(this)
        sdkFactory = ImaSdkFactory.getInstance()
        createAdsLoader()
    }

    private fun createAdsLoader(){
        // WebView debugging is turned on only when the app is built debuggable.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val videoStreamPlayer = createVideoStreamPlayer()
        // Ties the ad UI view group to the stream player object that the SDK will control.
        displayContainer = ImaSdkFactory.createStreamDisplayContainer(adUiContainer, videoStreamPlayer)
        // Routes user text received by the player to every callback the SDK has registered; this
        // is how the SDK receives in-stream text.
        videoPlayer.setExoplayerCallback(object : HTVBaseVideoPlayerFragment.ExoPlayerPlayerCallback {
            override fun onUserTextReceived(userText: String) {
                playerCallbacks.forEach{
                    it.onUserTextReceived(userText)
                }
            }

        })
        val adsLoaderSettings = sdkFactory.createImaSdkSettings()
        adsLoader = sdkFactory.createAdsLoader(context, adsLoaderSettings, displayContainer)
    }

    @Subscribe
    fun onVideoEndedEvent(event: VideoStateEvent.OnVideoEndedEvent){
        logEventReceived(event)
        // Only the end of an ad video sets the flag; content endings are ignored.
        if(event.isAd){
            prerollEnded = true
        }
    }

    fun requestAndPlayAds() {
        // Listeners are attached before requestStream so that whichever callback the SDK fires,
        // onAdsManagerLoaded or onAdError, reaches this object.
        adsLoader.addAdErrorListener(this)
        adsLoader.addAdsLoadedListener(this)
        streamRequest = buildStreamRequest()
        // Ad tag parameters are rebuilt on each request, so the current opt-out state is used.
        streamRequest?.adTagParameters = getAdTagParams()
        sdkFactory.createAdsRenderingSettings()
        adsLoader.requestStream(streamRequest)
    }

    private fun loadMedia(uri: String){
        // Wraps the URI as a single playlist item; the preroll value is passed along in the
        // Playlist.
        val playListItem = PlaylistItem(title, subtitle, uri, true, null, null, true, getNowcastData())
        val mediaData = Playlist(listOf(playListItem),preroll)
        videoPlayer.loadMedia(mediaData)
    }

    private fun buildStreamRequest(): StreamRequest{
        return sdkFactory.createLiveStreamRequest(getAssetKey(), null)
    }

    private fun getAdTagParams(): MutableMap<String, String>{
        val adTagParameters = hashMapOf<String, String>()
        adTagParameters["description_url"] = "http://"+context.getString(R.string.applink_www_desktop_url) + "/nowcast"
        // When the user has opted out of sale, rdp=1 is sent and cust_params carries the supplied
        // params, or an empty string if they are null.
        if(isOptOutOfSale()){
            val rdpParams = getRdpCustParams()
            adTagParameters["cust_params"] = rdpParams ?: ""
            adTagParameters["rdp"] = "1"
            // Timber.tag applies only to the next log call, which is why it is repeated before
            // each Timber.d.
            Timber.tag(LOG_TAG)
            Timber.d("cust_params=$rdpParams")
        }
        else{
            Timber.tag(LOG_TAG)
            Timber.d("not out of sale")
        }
        return adTagParameters
    }

    /**
     * The SDK controls playback through this object; pause and resume map directly onto the
     * fragment.
     */
    private fun createVideoStreamPlayer() = object: VideoStreamPlayer{

        override fun pause() {
            Timber.tag(LOG_TAG)
            Timber.d("pause")
            videoPlayer.pause()
        }

        override fun resume() {
            Timber.tag(LOG_TAG)
            Timber.d("resume")
            videoPlayer.resume()
        }

        override fun seek(timeMs: Long) {
            Timber.tag(LOG_TAG)
            Timber.d("seek $timeMs")
        }

        override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            playerCallbacks.add(videoStreamPlayerCallback)
        }

        override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
            playerCallbacks.remove(videoStreamPlayerCallback)
        }

        // The SDK calls this with the stitched stream URL; the subtitles list is not used and the
        // URL is loaded as media.
        override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
            Timber.tag(LOG_TAG)
            Timber.d("google dai url : $url")
            loadMedia(url)
        }

        // Player controls are hidden for the length of an ad break and shown again in
        // onAdBreakEnded.
        override fun onAdBreakStarted() {
            videoPlayer.showControls(false)
            Timber.tag(LOG_TAG)
            Timber.d("Ad Break Started")
        }

        override fun onAdBreakEnded() {
            videoPlayer.showControls(true)
            Timber.tag(LOG_TAG)
            Timber.d("Ad Break Ended")
        }

        override fun onAdPeriodStarted() {
            Timber.tag(LOG_TAG)
            Timber.d("onAdPeriodStarted")
        }

        override fun onAdPeriodEnded() {
            Timber.tag(LOG_TAG)
            Timber.d("onAdPeriodEnded")
        }

        override fun getVolume(): Int {
            return videoPlayer.getVolumePercentage()
        }

        // Reports the position within the current period together with the total duration.
        override fun getContentProgress(): VideoProgressUpdate {
            return VideoProgressUpdate(videoPlayer.getCurrentPositionInPeriod(), videoPlayer.getDuration())
        }

    }

    override fun onAdError(event: AdErrorEvent) {
        Timber.tag(LOG_TAG)
        Timber.d("Error: ${event.error.message}")
        // Without a fallback URL nothing new is loaded, but controls are still re-enabled.
        if(fallbackUrl != null){
            loadMedia(fallbackUrl)
        }
        videoPlayer.showControls(true)
    }

    override fun onAdEvent(event: AdEvent) {
        when(event.type){
            AdEvent.AdEventType.AD_PROGRESS -> { // progress events are not logged
            }
            else -> {
                Timber.tag(LOG_TAG)
                Timber.d("Event: ${event.type}")
            }
        }
    }

    /**
     * Keeps the stream manager, subscribes this object to its errors and events, and then calls
     * init on it.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        loadedStreamManager = event.streamManager.also {
            it.addAdErrorListener(this)
            it.addAdEventListener(this)
            it.init()
        }
    }
}
