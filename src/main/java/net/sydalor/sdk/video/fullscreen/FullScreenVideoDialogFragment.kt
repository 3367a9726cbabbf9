/*
 * Shows the current fullscreen video ad in a dialog, taking the ad data from
 * VideoPlayer.lastFullScreenAdData and the layout, theme and views from an injectable object built
 * by reflection. When the dialog appears, its show listener marks fullscreen active, binds labels
 * and buttons to the ad data and hands the surface to the player. On dismiss it detaches the
 * listener and surface, and it releases the player only when state was saved and no configuration
 * change is pending. The companion flags stateSaved and configChanging are shared by every
 * instance, and the order of lifecycle callbacks that set them decides whether the player
 * survives.
 */
package net.sydalor.sdk.video.fullscreen

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.DialogFragment
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.CoreRequestService
import com.sydalor.core.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.injectable.NtvFullscreenVideoInjectable
import net.sydalor.sdk.video.VastVideoPlayer
import net.sydalor.sdk.video.VideoPlayer

class FullScreenVideoDialogFragment:DialogFragment() {
    companion object {

        /**
         * getInstance creates this on first call and then keeps returning the same fragment.
         */
        private var instance: FullScreenVideoDialogFragment? = null
        private  var stateSaved = false
        private var configChanging = false
        /**
         * Whatever class is stored here needs a public no-argument constructor, and its instances
         * must implement NtvFullscreenVideoInjectable, or injectableLazy throws.
         */
        private var injectableClass: Class<*> = FullscreenVideoInjectable::class.java;


        fun getInjectableClass(): Class<*> = injectableClass

        fun getInstance(): FullScreenVideoDialogFragment {
            if (instance == null) {
                instance = FullScreenVideoDialogFragment()
            }
            return instance!!
        }

        /**
         * Runs from the show listener set in onCreateDialog. It clears configChanging last, which
         * ends the rotation cycle started in onConfigurationChanged.
         */
        private fun onDialogShown(fragment: FullScreenVideoDialogFragment, dialog: DialogInterface) {
            VideoPlayer.fullScreenActive = true
            fragment.setupPlayer()
            with(VideoPlayer.lastFullScreenAdData.get()) {
                this?.videoPlayer?.didLaunchFullscreen()
            }
            configChanging = false
        }

        private fun onCloseClicked(fragment: FullScreenVideoDialogFragment, v: View) {
            fragment.dismiss()
        }

        private fun onLearnMoreClicked(player: VideoPlayer, v:View) {
            player.learnMore()
        }

        /**
         * Playback is paused before the chooser opens. The tracking request goes out only when
         * trackShareLink is non-null and non-empty.
         */
        private fun onShareClicked(player: VideoPlayer, fragment:FullScreenVideoDialogFragment,data: NtvAdData, articleUrl: String, v: View) {
            player.pause()
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, data.title)
                putExtra(Intent.EXTRA_TEXT, articleUrl)
            }
            val shareIntent = Intent.createChooser(sendIntent, "Share Video")
            fragment.startActivity(shareIntent)
            data.trackShareLink?.let { trackShareLink ->
                if (trackShareLink.isNotEmpty()) {
                    CoreRequestService.sendRequest(trackShareLink) {
                        Log.error("Share link tracking request completed for $trackShareLink")
                    }
                }
            }
        }
    }

    /**
     * Built once per fragment on first use, which can be getTheme, before any views are bound.
     */
    private val injectableLazy: Lazy<NtvFullscreenVideoInjectable> = lazy {
        FullScreenVideoDialogFragment.getInjectableClass().getConstructor().newInstance() as NtvFullscreenVideoInjectable
    }

    fun getInjectable(): NtvFullscreenVideoInjectable {
        return injectableLazy.value
    }

    /**
     * Does nothing when there is no ad data. Any exception, such as a null videoPlayer hitting the
     * !!, is logged and swallowed, so the dialog stays open without bound controls.
     */
    private fun setupPlayer() {
        try {
            val data = VideoPlayer.lastFullScreenAdData.get()
            data?.let {
                val player = data.videoPlayer!!
                getInjectable().eventListener?.let {
                    player.addEventListener(it)
                }
                getInjectable().titleLabel.text = data.title
                getInjectable().authorLabel.text = data.authorName
                getInjectable().previewTextLabel?.text = data.previewText
                getInjectable().exitButton.setOnClickListener { onCloseClicked(this, it) }

                // Ads with a VAST tag or URL hide Learn More, and all others route it to
                // player.learnMore.
                if (data.vastTag != null || data.vastUrl != null) {
                    getInjectable().learnMoreButton.visibility = View.GONE
                } else {
                    getInjectable().learnMoreButton.visibility = View.VISIBLE
                    getInjectable().learnMoreButton.setOnClickListener { onLearnMoreClicked(player, it) }
                }

                val articleURL = data.sponsoredArticleURL
                // Share appears only for a non-VAST player with a sponsored article URL. Otherwise
                // the button is removed from its parent rather than just hidden.
                if (articleURL != null && player !is VastVideoPlayer) {
                    getInjectable().shareButton?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onShareClicked(player, this@FullScreenVideoDialogFragment, data, articleURL, it) }
                    }
                } else {
                    getInjectable().shareButton?.apply {
                        (parent as ViewGroup?)?.removeView(getInjectable().shareButton)
                    }
                }
                player.prepareSurface(getInjectable().surfaceView)
                player.syncState()
            }
        } catch (e: Exception) {
            val error = "Failed to setup fullscreen video player: $e"
            Log.error(error)
        }
    }

    override fun getTheme(): Int {
        return getInjectable().theme
    }

    /**
     * configChanging is set before dismiss so that onDismiss keeps fullScreenActive and does not
     * release the player. Fullscreen is then relaunched with the same ad data.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChanging = true
        dismiss()
        MainScope().launch {
            val data = VideoPlayer.lastFullScreenAdData.get()
            VideoPlayer.launchFullScreen(data as NtvAdData)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        try {
            dialog.window?.attributes?.windowAnimations = android.R.style.Animation_Dialog
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            // Navigation bars are hidden in landscape and shown in portrait, matching the
            // orientation at the moment the dialog is created.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.window?.insetsController?.hide(WindowInsets.Type.navigationBars())
            } else {
                dialog.window?.insetsController?.show(WindowInsets.Type.navigationBars())
            }
            dialog.setOnShowListener {
                onDialogShown(this, it)
            }
        } catch (exception: Exception) {
            val error = "Failed to setup fullscreen video dialog. Exception: $exception"
            Log.error(error)
            CoreErrorReporting.addError(CoreCompositeError(exception, "Failed to setup fullscreen video dialog"))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindViews must run here, because setupPlayer reads the injectable's views once the
        // dialog is shown. With no context, the default DialogFragment view is used instead.
        return context?.let { c ->
            val view  = inflater.inflate(getInjectable().getLayout(c), container)
            getInjectable().bindViews(view)
            view
        } ?: run {
            Log.error("Failed to get context for full screen video player.")
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * For example, onSaveInstanceState sets both flags, then onResume clears configChanging, then
     * the user closes the dialog. fullScreenActive becomes false, the player is released and
     * stateSaved resets. During a rotation, configChanging stays true and the player is kept.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!configChanging) {
            VideoPlayer.fullScreenActive = false
        }
        val data = VideoPlayer.lastFullScreenAdData.get()
        data?.let {
            data.videoPlayer?.let { player ->
                getInjectable().eventListener?.let {
                    player.removeEventListener(it)
                }
                getInjectable().surfaceView.let {
                    player.cleanSurface()
                    it.setOnClickListener(null)
                }
                player.didCloseFullscreen()
                if (stateSaved  && !configChanging) {
                    player.releasePlayer()
                    stateSaved = false
                }
            }
        }
    }

    /**
     * Clears a configChanging left set by onSaveInstanceState, so a later close counts as a real
     * dismissal.
     */
    override fun onResume() {
        super.onResume()
        configChanging = false
    }

    /**
     * Both flags are set before super, so a dismissal during this save cycle neither clears
     * fullScreenActive nor releases the player.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        configChanging = true
        stateSaved = true
        super.onSaveInstanceState(outState)
    }
}
