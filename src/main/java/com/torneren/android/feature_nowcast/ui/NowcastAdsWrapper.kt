/*
 * Connects the IMA SDK's dynamic ad insertion flow to the app's PlayerAdapter. initialize creates
 * a StreamDisplayContainer whose VideoStreamPlayer hands SDK requests (load url, pause, resume,
 * progress, volume) to the adapter, then creates the AdsLoader and subscribes to its results.
 * requestAndPlayAds stores the DaiInputParams and requests a live stream; onAdsManagerLoaded
 * attaches listeners to the delivered StreamManager and starts it, after which the SDK calls
 * loadUrl and loadAdMedia plays that url. On an ad error the playlist item's own url is played
 * instead. Calls must run in the order initialize, requestAndPlayAds, destroy.
 */
package com.torneren.android.feature_nowcast.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.ViewGroup
import android.webkit.WebView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer.VideoStreamPlayerCallback
import com.elnefen.android.hub.androidutils.miscellaneous.w
import com.torneren.android.app.support.events.VideoStateEvent.OnVideoEndedEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.kotlinextensions.d
import com.torneren.android.app.videoplayer.PlayerAdapter
import com.torneren.android.app.videoplayer.Playlist
import org.greenrobot.eventbus.Subscribe

class NowcastAdsWrapper(
  val context: Context,
  val playerAdapter: PlayerAdapter,
  val adUiContainer: ViewGroup
) : AdEventListener, AdErrorListener, AdsLoadedListener {
  /** The [StreamDisplayContainer] used to load and display ads. */
  private lateinit var displayContainer: StreamDisplayContainer
  /**
   * The AdsLoader used to request the stream.
   Initialized in [initialize].
   */
  private lateinit var adsLoader: AdsLoader
  /**
   * StreamManager received in [onAdsManagerLoaded] once the stream has been loaded.
   */
  var streamManager: StreamManager? = null
  /**
   * Set by requestAndPlayAds and read by loadAdMedia and onAdError; while it is null no media is
   * loaded.
   */
  var daiInputParams: DaiInputParams? = null
  private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
  /**
   * Callbacks the SDK registers and removes through the VideoStreamPlayer in initialize.
   */
  internal val playerCallbacks: MutableList<VideoStreamPlayerCallback> = ArrayList()

  /**
   * Builds a one-item Playlist from the stored playlist item with only its url swapped for the
   * given one, keeping the stored preroll tag; without params it warns and returns.
   */
  fun loadAdMedia(url: String) {
    if (daiInputParams == null) {
      w { "Tried to load media but daiInputParams is null!" }
      return
    }
    playerAdapter.loadMedia(
      Playlist(
        items = listOf(daiInputParams!!.playlistItem.copy(url = url)),
        prerollTag = daiInputParams!!.prerollTag
      )
    )
  }

  /**
   * Requires initialize to have run, because reading the lateinit adsLoader before that throws
   * UninitializedPropertyAccessException. Clearing streamManager leaves the next
   * onAdsManagerLoaded to supply a new one.
   */
  fun destroy() {
    unregisterFromEventBus()
    adsLoader.removeAdErrorListener(this)
    adsLoader.removeAdsLoadedListener(this)
    streamManager?.let {
      it.removeAdErrorListener(this)
      it.removeAdEventListener(this)
      it.destroy()
    }
    streamManager = null
  }

  /**
   * Creates the stream display container backed by the [PlayerAdapter] and the ads loader,
   * and registers this wrapper for ad and event bus events.
   */
  fun initialize() {
    // Enables remote debugging of WebView contents only when the app is built debuggable.
    if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true)
    }
    // The SDK does not own a player here; it drives playback through this object, and its ad UI
    // goes into adUiContainer.
    displayContainer = ImaSdkFactory.createStreamDisplayContainer(adUiContainer, object : VideoStreamPlayer {
      override fun getContentProgress(): VideoProgressUpdate {
        // Position within the current period and total duration, both taken from the adapter in
        // its own units.
        return VideoProgressUpdate(
          playerAdapter.currentPositionInPeriod,
          playerAdapter.duration
        )
      }

      // The subtitle list is not passed on; only the url reaches the player.
      override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
        d { "google dai url : $url" }
        loadAdMedia(url)
      }

      override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
        playerCallbacks.add(videoStreamPlayerCallback)
      }

      override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayerCallback) {
        playerCallbacks.remove(videoStreamPlayerCallback)
      }

      // Controls are hidden for the ad break and shown again in onAdBreakEnded or onAdError.
      override fun onAdBreakStarted() {
        playerAdapter.showControls(false)
        d { "Ad Break Started" }
      }

      override fun onAdBreakEnded() {
        playerAdapter.showControls(true)
        d { "Ad Break Ended" }
      }

      override fun onAdPeriodStarted() {
        d { "onAdPeriodStarted" }
      }

      override fun onAdPeriodEnded() {
        d { "onAdPeriodEnded" }
      }

      override fun pause() {
        d { "pause" }
        playerAdapter.pause()
      }

      override fun resume() {
        d { "resume" }
        playerAdapter.resume()
      }

      override fun seek(millis: Long) {
        d { "seek $millis" }
      }

      override fun getVolume(): Int {
        return playerAdapter.volumePercentage
      }
    })
    // ExoplayerCallback is given this wrapper so player events can come back to it.
    playerAdapter.exoplayerCallback = ExoplayerCallback(this)

    // The loader is bound to displayContainer, so streams it loads play through the
    // VideoStreamPlayer above.
    adsLoader = imaSdkFactory.createAdsLoader(
      context, imaSdkFactory.createImaSdkSettings(), displayContainer
    )
    adsLoader.addAdErrorListener(this)
    adsLoader.addAdsLoadedListener(this)

    // Needed for onVideoEndedEvent to be delivered; destroy unregisters.
    registerToEventBus()
  }

  /**
   * [AdErrorEvent.AdErrorListener] implementation.
   Falls back to loading the playlist item's own url.
   */
  override fun onAdError(adErrorEvent: AdErrorEvent) {
    // Fallback path: plays the content url when params, playlist item and url are all present;
    // controls are restored either way.
    w { "Error (${adErrorEvent.error.errorCode}): ${adErrorEvent.error.message}" }
    daiInputParams?.playlistItem?.url?.let { loadAdMedia(it) }
    playerAdapter.showControls(true)
  }

  /**
   * [AdEventListener] implementation that logs the events received from the SDK.
   */
  override fun onAdEvent(adEvent: AdEvent) {
    when (adEvent.type) {
      AdEventType.AD_PROGRESS -> { /* Progress events are not logged */
      }
      else                -> d { "Event: ${adEvent.type}" }
    }
  }

  /**
   * [AdsLoadedListener] implementation that receives a StreamManager
   object when the SDK has successfully loaded the stream and is ready to be played.
   */
  override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
    // Listeners are added before init so events raised during start-up reach this wrapper.
    streamManager = adsManagerLoadedEvent.streamManager
    streamManager?.run {
      addAdErrorListener(this@NowcastAdsWrapper)
      addAdEventListener(this@NowcastAdsWrapper)
      init()
    }
  }

  /**
   * Receives events only between initialize and destroy, while registered on the event bus.
   */
  @Subscribe fun onVideoEndedEvent(event: OnVideoEndedEvent) {
    logEventReceived(event)
    event.isAd()
  }

  /** Requests a live stream for the given DAI parameters. */
  fun requestAndPlayAds(daiInputParams: DaiInputParams) {
    // Stored before the request because loadUrl and onAdError, which arrive later, read it.
    this.daiInputParams = daiInputParams
    d { "buildStreamRequest networkCode=${daiInputParams.networkCode}" }
    // A null asset id is sent as an empty string, and the second argument is passed as null.
    val streamRequest = imaSdkFactory
      .createLiveStreamRequest(daiInputParams.daiAssetId ?: "", null, daiInputParams.networkCode)
      .apply {
        // Missing ad tag parameters only produce a warning; the request is still sent.
        daiInputParams.adTagParams?.let { setAdTagParameters(it) }
          ?: w { "buildStreamRequest unexpected empty adTagParameters" }
      }
    imaSdkFactory.createAdsRenderingSettings()
    // Asynchronous: the outcome arrives later in onAdsManagerLoaded or onAdError.
    adsLoader.requestStream(streamRequest)
  }
}

/**
 * The log tag is the receiver's runtime simple class name, for example NowcastAdsWrapper for calls
 * made in its own methods.
 */
private inline fun Any.d(msg: () -> String) = d(javaClass.simpleName, msg())
private inline fun Any.w(msg: () -> String) = w(msg())
