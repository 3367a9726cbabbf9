/*
 * Full-screen video screen. It hides the system bars, finds the player fragment in its layout and
 * loads either a serialized DetailContent or a positive item id from the launching intent;
 * otherwise it finishes. While started it listens on the event bus. A playlist-end event closes
 * the screen. A Chromecast start event whose media URL matches the fragment's chromecastUrl opens
 * the cast player activity and then closes this one.
 */
package com.torneren.android.app.activity

import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.chromecast.ChromecastEvent
import com.torneren.android.app.chromecast.ChromecastUtils
import com.torneren.android.app.support.events.logEventReceived
import com.torneren.android.app.support.events.registerToEventBus
import com.torneren.android.app.support.events.unregisterFromEventBus
import com.torneren.android.app.support.events.VideoStateEvent
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.videoplayer.fragment.HTVChromecastVideoPlayerFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import timber.log.Timber

class FullScreenVideoActivity : HTVActivity() {
    override val mobileAdhesionAdContainerId = R.id.ad_frag_container
    /**
     * Lazy Koin injection, resolved only when the Chromecast handler reads value.
     */
    private val dispatcherProviderDelegate = inject<CoroutineDispatcherProvider>()

    override val shouldHaveCCPAButton: Boolean = false

    /**
     * The safe cast returns null when the layout lacks R.id.exo_fragment or holds a different
     * fragment type there.
     */
    private fun findVideoPlayerFragment(): HTVChromecastVideoPlayerFragment? {
        return supportFragmentManager.findFragmentById(R.id.exo_fragment) as? HTVChromecastVideoPlayerFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabling immersive mode for this activity
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(R.layout.activity_exo_full_screen)

        // With decor fitting disabled, the system bars are hidden, and a swipe shows them only
        // transiently.
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        val intent = intent

        // Checked before any extras are read, so the load paths below start with a fragment
        // present.
        if(findVideoPlayerFragment() == null || intent == null) {
            showHtvToast("An error happened.")
            finish()
            return
        }

        // API 33 (TIRAMISU) added the typed getSerializableExtra. Older versions use the
        // deprecated untyped call with a safe cast, so a wrong type yields null.
        val video: DetailContent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("serializableVideo", DetailContent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("serializableVideo") as? DetailContent
        }

        // A serialized video takes priority: when both extras are present, itemId is ignored.
        if(video != null) {
            findVideoPlayerFragment()?.loadContent(video)
            return
        }

        // Load the video from its coid
        val coid = intent.getIntExtra("itemId", 0)

        // getIntExtra falls back to 0 when itemId is absent, so a missing or non-positive id skips
        // loading and reaches the error log below.
        if(coid > 0) {
            val videoPlayerFragment = findVideoPlayerFragment()

            if(videoPlayerFragment == null) {
                Timber.tag(LOG_TAG).e("videoPlayerFragment is null when trying to load content with coid")
                finish()
            } else {
                videoPlayerFragment.loadContent(coid)
            }

            return
        }

        Timber.tag(LOG_TAG).e("No valid video, coid or stream url came inside the intent... we should not be here! Aborting activity.")

        finish()
    }

    /**
     * Delivered only while registered between onStart and onStop. Passes false as showTransition.
     */
    @Subscribe
    fun onPlaylistEndedEvent(event: VideoStateEvent.OnPlaylistEndedEvent) {
        logEventReceived(event)
        finish(false)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart pairs with unregistering in onStop, so events arrive only while
        // the activity is started.
        registerToEventBus()
    }

    @Subscribe
    fun onStartedStreamingToChromecast(event: ChromecastEvent.OnStartedStreamingToChromecastEvent) {
        logEventReceived(event)

        // Without this guard, a null mediaUrl would equal a null chromecastUrl and wrongly hand
        // off playback.
        if(event.mediaUrl.isNullOrEmpty()) {
            return
        }

        // check if the video clip that is currently playing matches the chromecast that we just connected to
        if(event.mediaUrl == findVideoPlayerFragment()?.chromecastUrl) {
            ChromecastUtils.launchPlayerActivity(this)


            // A plain @Subscribe delivers on the posting thread, so finish is moved onto the UI
            // dispatcher. The activity itself serves as the coroutine scope.
            launch(dispatcherProviderDelegate.value.ui) {
                finish()
            }
        }
    }

    override fun onStop() {
        // Unregisters before super.onStop, mirroring the registration that follows super.onStart.
        unregisterFromEventBus()
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus hides the bars again if a swipe or an overlay revealed them.
        if (hasFocus) {
            WindowInsetsControllerCompat(window, window.decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    override fun finish(showTransition: Boolean) {
        // applyFlippityFloppityWorkaround runs before the base finish on every finish(Boolean)
        // call, including the playlist-end handler.
        applyFlippityFloppityWorkaround()
        super.finish(showTransition)
    }
}
