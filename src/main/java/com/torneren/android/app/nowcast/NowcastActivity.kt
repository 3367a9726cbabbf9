/*
 * Plays a nowcast stream full screen and closes itself when playback ends or the stream moves to a
 * Cast device. onCreate reads the "videoStream", "adTag" and "adVodTag" extras and finds the
 * player fragment. It then sends playback either through the DAI ads wrapper or straight into the
 * fragment as a one-item playlist. If any step fails, it shows a toast or logs and finishes. Event
 * bus callbacks arrive only between onStart and onStop: a playlist-ended event starts the
 * countdown, and a matching Cast event hands off to the Cast player. countdownManager is assigned
 * only inside onCreate's success path, so onPause and the playlist event depend on that path
 * having run.
 */
package com.torneren.android.app.nowcast

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.NowcastAdsWrapper
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.chromecast.ChromecastUtils
import com.torneren.android.app.support.events.ChromecastEvent
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.utils.content.formatStreamUrl
import com.torneren.android.app.utils.content.getNowcastData
import com.torneren.android.app.utils.content.getNowcastMode
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.Playlist
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVChromecastVideoPlayerFragment
import com.torneren.android.app.videoplayer.fragment.HTVCoreVideoPlayerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class NowcastActivity : HTVActivity() {


    /**
     * Every finish(showTransition) call runs applyFlippityFloppityWorkaround first, including the
     * calls made by the countdown and the Cast handoff.
     */
    override fun finish(showTransition: Boolean) {
        applyFlippityFloppityWorkaround()
        super.finish(showTransition)
    }

    /**
     * Assigned in onCreate only when both the player fragment and the intent are present.
     */
    private lateinit var countdownManager: NowcastCountdownManager
    private val countdownTv: TextView by lazy { findViewById<TextView>(R.id.countdownTv) }
    /**
     * Read and formatted once, on first access. It is null when the intent or the "videoStream"
     * extra is missing. The same value is later compared against Cast media URLs.
     */
    private val formattedStreamUrl: String? by lazy { intent?.getStringExtra("videoStream")?.formatStreamUrl() }

    /**
     * Both null and empty titles fall back to "NOWCAST". Likewise, a null or empty headline falls
     * back to the app name.
     */
    private fun getMTitle(): String = getNowcastData()?.title.takeUnless { it.isNullOrEmpty() } ?: "NOWCAST"
    private fun getMSubtitle(): String = getNowcastData()?.headline.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.app_name)
    /**
     * True only when the DAI asset id is present and non-empty.
     */
    private fun isValidAsset() = !getNowcastData()?.google_dai_asset_id_apps.isNullOrEmpty()
    /**
     * Upcoming counts as live here. For example, mode upcoming returns true, so it gets live
     * analytics handling, the live playlist flag and the DAI path.
     */
    private fun isLive():Boolean {
        return listOf(
            NowcastMode.live,
            NowcastMode.upcoming
        ).contains(getNowcastMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView, or Android rejects it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_exo_nowcast)

        (supportFragmentManager.findFragmentById(R.id.exo_fragment) as? HTVCoreVideoPlayerFragment)?.let { playerFragment ->
            intent?.let { _intent ->
                val preroll: String? = _intent.getStringExtra("adTag")
                // Only the direct-playback path uses this tag. The DAI path receives "adTag"
                // instead.
                val prerollVod: String? = _intent.getStringExtra("adVodTag")
                val adUiContainer: ViewGroup? = findViewById<ViewGroup>(R.id.adUiContainer)
                countdownManager = NowcastCountdownManager(activity = this, countdownTextView = countdownTv)
                // Live and upcoming streams turn off the fragment's Firebase analytics tracking.
                if(isLive()) {
                    playerFragment.trackFirebaseAnalytics = false
                }


                // A false result means neither playback path could start. The activity logs the
                // extras it received and closes.
                if(!setupPlaybackAndStart(playerFragment as HTVChromecastVideoPlayerFragment, adUiContainer, formattedStreamUrl, preroll, prerollVod)) {
                    Timber.tag(LOG_TAG)
                    Timber.i("formattedStreamUrl: $formattedStreamUrl. preroll: $preroll. prerollVod: $prerollVod")
                    Timber.tag(LOG_TAG)
                    Timber.e("No valid stream url came inside the intent... we should not be here! Aborting activity.")
                    finish()
                }

            } ?: run {
                // Reached when the activity has no intent.
                showHtvToast(R.string.nowcast_error_text)
                finish()
            }
        } ?: run {
            // Reached when the fragment is missing or is not an HTVCoreVideoPlayerFragment.
            showHtvToast(R.string.nowcast_error_text)
            finish()
        }
    }


    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the @Subscribe handlers below only fire while
        // the activity is started.
        registerToEventBus()
    }

    override fun onPause() {
        // Stopping here means a countdown cannot finish the activity while it is paused. It also
        // hides the countdown text.
        countdownManager.stop()
        super.onPause()
    }

    override fun onStop() {
        unregisterFromEventBus()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-applies the immersive fullscreen flags whenever the window regains focus
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    @Subscribe
    fun onPlayListEndedEvent(event: VideoStateEvent.OnPlaylistEndedEvent) {
        logEventReceived(this, event)
        // The countdown runs for five seconds and then finishes the activity without a transition.
        countdownManager.start()
    }

    /**
     * When this activity's stream starts playing on a Cast device, opens the Cast player
     * screen and finishes this activity after a short delay.
     */
    @Subscribe
    fun onStartedStreamingToChromecast(event: ChromecastEvent.OnStartedStreamingToChromecastEvent) {
        val mediaUrl = event.mediaUrl
        // Only a Cast session playing this activity's own stream triggers the handoff. A null or
        // empty media URL is ignored.
        if (!mediaUrl.isNullOrEmpty() && mediaUrl == formattedStreamUrl) {
            ChromecastUtils.launchPlayerActivity(this)
            launch {
                // Waits one second after launching the Cast player, then finishes without a
                // transition.
                delay(1000L)
                finish(false)
            }
        }
    }

    // Live DAI assets go through the ads wrapper; everything else plays the stream directly
    private fun setupPlaybackAndStart(videoPlayerFragment: HTVChromecastVideoPlayerFragment, adUiContainer: ViewGroup?, streamUrl: String?, preroll: String?, prerollVod:String?):Boolean {
        // All three conditions must hold. For example, with an asset id present, a container found
        // and mode upcoming, the DAI path runs and returns true even when streamUrl is null.
        if(isValidAsset() && adUiContainer != null && isLive()) {
            startPlaybackWithDaiWrapper(videoPlayerFragment,adUiContainer, streamUrl ,preroll)
            return true
        }

        // Null, empty and whitespace-only URLs all count as no stream.
        if(streamUrl == null || streamUrl.isBlank()) {
            return false
        }

        startPlayback(videoPlayerFragment, streamUrl, prerollVod)
        return true
    }

    private fun startPlayback(videoPlayerFragment: HTVChromecastVideoPlayerFragment, streamUrl:String, preroll:String?) {
        videoPlayerFragment.chromecastUrl = streamUrl
        // Always a single item. isVod is always true, while isLiveStream follows isLive.
        val playlist: List<PlaylistItem> = listOf(
            PlaylistItem(
                title = getMTitle(),
                subtitle = getMSubtitle(),
                videoUrl = streamUrl,
                isLiveStream = isLive(),
                isVod = true,
                nowcast = getNowcastData(),
            )
        )
        // The preroll here is the "adVodTag" value passed in by setupPlaybackAndStart.
        videoPlayerFragment.loadMedia(Playlist(playlist, preroll))
    }

    private fun startPlaybackWithDaiWrapper(
        videoPlayerFragment: HTVChromecastVideoPlayerFragment,
        adUiContainer: ViewGroup,
        fallbackUrl: String?,
        preroll: String?
    ) {
        // The fallback URL may be null here, because the DAI path does not check it.
        videoPlayerFragment.chromecastUrl = fallbackUrl
        NowcastAdsWrapper(
            context = this,
            videoPlayerFragment = videoPlayerFragment,
            adUiContainer = adUiContainer,
            fallbackUrl = fallbackUrl,
            preroll = preroll,
            title = getMTitle(),
            subtitle = getMSubtitle(),
            hasUserOptedOutOfSale = Application.INSTANCE.ccpaRepository::hasUserOptedOutOfSale,
            queryStringParamsGetter = { getNowcastData()?.googleDaiRdpCustParams },
        ).requestAndPlayAds()
    }
}
