/*
 * Binds an ad's data into a video injectable's views and sets up playback and clicks.
 * injectVideoAd fills the text, images, date and AdChoices icon. Scroll-to-play ads then get a
 * player with an autoplay timer; other ads get a preview image and a play button. It then
 * schedules ISI injection through Utils and sets a click listener that goes fullscreen. The player
 * lives in data.videoPlayer and is created lazily by createVideoPlayer, either during binding or
 * on the first click, and reused on later binds. Any failure during binding marks the ad invalid
 * and returns false.
 */
package net.sydalor.sdk.injector

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.sydalor.core.CoreCompositeError
import com.sydalor.core.CoreErrorReporting
import com.sydalor.core.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.R
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvVideoAdInjectable
import net.sydalor.sdk.utils.NtvUtils
import net.sydalor.sdk.video.VastVideoPlayer
import net.sydalor.sdk.video.VideoPlayer

class NtvVideoAdInjector<T : NtvVideoAdInjectable>(
    private val injectClass: Class<in T>
) : NtvBaseInjector<T>(injectClass) {

    /**
     * After the base release, the player of the ad previously bound to this injectable drops its
     * surface, because the view now shows data instead.
     */
    override fun releaseVideoSurface(injectable: NtvInjectable?, data: NtvAdData, previousData: NtvAdData?) {
        super.releaseVideoSurface(injectable, data, previousData)
        previousData?.videoPlayer?.cleanSurface()
    }

    override fun getInjectClass(): Class<in T> = injectClass

    /**
     * Returns true when every view is bound. Any exception, such as a failed cast of injectable or
     * a null data reaching data!!, is caught, logged, reported and turns into false.
     */
    override fun injectVideoAd(injectable: NtvInjectable?, data: NtvAdData?): Boolean {
        return try {
            val videoInjectable = injectable as NtvVideoAdInjectable

            bindLabel(injectable, videoInjectable.titleLabel)
            videoInjectable.titleLabel.text = data!!.title
            // Comparing to true makes a null flag act like false. For example, authorName X
            // becomes "By X" only when the flag is exactly true.
            videoInjectable.authorLabel.text = if (videoInjectable.shouldPrependAuthorByline == true) {
                "By ${data.authorName}"
            } else {
                data.authorName
            }
            videoInjectable.previewTextLabel?.text = data.previewText

            NtvUtils.resizeAndSetImage(data.authorImageURL, videoInjectable.authorImageView, NtvAdData.NtvCropMode.ASPECT_FIT, false)

            if (videoInjectable.dateLabel != null) {
                // The injectable's own formatDate wins. Only a null result falls back to a
                // yyyy-MM-dd string in Locale.US, and a missing date formats the current time.
                var dateString: String? = videoInjectable.formatDate(data.date)
                if (dateString == null) {
                    dateString = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(data.date ?: Date())
                }
                videoInjectable.dateLabel!!.text = dateString
            }
            videoInjectable.displaySponsoredIndicators(true)

            // The icon is shown and clickable only when the ad has an adChoicesUrl. Otherwise it
            // is set to GONE, so it takes no layout space.
            videoInjectable.adChoicesImageView?.also {
                if (data.adChoicesUrl != null) {
                    NtvUtils.resizeAndSetImage("https://assets.example/adChoices.png", videoInjectable.adChoicesImageView, NtvAdData.NtvCropMode.ASPECT_FIT, false)
                    videoInjectable.adChoicesImageView!!.isClickable = true
                    videoInjectable.adChoicesImageView!!.setOnClickListener { view -> openAdChoices(data, videoInjectable, view) }
                } else {
                    videoInjectable.adChoicesImageView!!.visibility = View.GONE
                }
            }

            // Default icons are set only when the layout supplies no drawable, so icons already
            // set on these views are kept.
            if (videoInjectable.playButton.drawable == null) {
                videoInjectable.playButton.setImageResource(R.drawable.play)
            }
            if (videoInjectable.restartButton.drawable == null) {
                videoInjectable.restartButton.setImageResource(R.drawable.restart)
            }

            // An existing player is re-pointed at this injectable, since the same data can be
            // bound again to a different view.
            data.videoPlayer?.videoInjectable = injectable as NtvVideoAdInjectable
            // Hides any preview image left from an earlier binding. The non-scroll branch below
            // shows it again when a preview URL exists.
            videoInjectable.videoContainer.findViewWithTag<ImageView>("previewImg")?.visibility = View.GONE

            if (data.adType == NtvAdData.AdType.VIDEO_SCROLL_TO_PLAY) {
                if (data.videoPlayer == null) {
                    data.videoPlayer = createVideoPlayer(data, injectable as NtvVideoAdInjectable)
                }

                data.videoPlayer?.autoplayTimerIfNeeded()
            } else {
                videoInjectable.progressBar?.visibility = View.GONE
                videoInjectable.playButton.visibility = View.VISIBLE
                videoInjectable.restartButton.visibility = View.GONE

                data.previewImageURL?.also { previewImgUrl ->
                    var previewImg = videoInjectable.videoContainer.findViewWithTag<ImageView>("previewImg")
                    // The preview ImageView is created once per container and found again later by
                    // its tag. Index 0 places it beneath the container's other children.
                    if (previewImg == null) {
                        previewImg = ImageView(videoInjectable.view.context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            tag = "previewImg"
                            id = View.generateViewId()
                            videoInjectable.videoContainer.addView(this, 0)
                        }
                    }
                    previewImg.visibility = View.VISIBLE
                    NtvUtils.resizeAndSetImage(previewImgUrl, previewImg, NtvAdData.NtvCropMode.ASPECT_FILL, true)
                }
            }

            // ISI injection runs later on a coroutine, so its outcome does not affect this
            // method's return value.
            Utils.injectOrRemoveIsi(videoInjectable.videoContainer, data, videoInjectable)

            // A click anywhere on the injectable's view starts fullscreen playback.
            videoInjectable.view.setOnClickListener { view -> launchFullScreenOnClick(data, this, injectable, view) }

            true
        } catch (e: Exception) {
            val errorMessage = "Failed to inject native video ad with class: ${injectClass.name}"
            Log.error(errorMessage, e)
            CoreErrorReporting.addError(CoreCompositeError(e, "${NtvVideoAdInjector::class.simpleName} injectWithAd"))
            data!!.setInvalid(e)
            false
        }
    }

    companion object {
        @JvmStatic
        fun openAdChoices(data: NtvAdData, injectable: NtvVideoAdInjectable, adChoicesImageView: View) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.adChoicesUrl))
            injectable.view.context.startActivity(browserIntent)
        }

        /**
         * Handles a click on the video ad: creates the player if needed, launches fullscreen
         * and fires the click tracking URLs.
         */
        @JvmStatic
        fun launchFullScreenOnClick(
            data: NtvAdData,
            injector: NtvVideoAdInjector<out NtvVideoAdInjectable>,
            injectable: NtvInjectable,
            videoContainer: View
        ) {
            // If no player exists yet (for ads other than scroll-to-play), one is created now.
            // Fullscreen, click tracking and the clicked flag follow only if creation succeeded.
            // Any Throwable is logged and reported instead of reaching the click listener.
            try {
                // show fullscreen when clicked
                if (data.videoPlayer == null) {
                    data.videoPlayer = createVideoPlayer(data, injectable as NtvVideoAdInjectable)
                }

                data.videoPlayer?.also { videoPlayer ->
                    VideoPlayer.FullScreenCompanion.launchFullScreen(data)
                    // Click tracking URLs come from videoTracking.events.content. The tracker
                    // fires them with the ad data.
                    data.videoTracking?.events?.content?.urls?.also { clickUrls ->
                        videoPlayer.tracker?.fireTrackingUrls(clickUrls, data)
                    }
                    videoPlayer.hasBeenClicked = true
                }
            } catch (throwable: Throwable) {
                val errorMessage = "Failed to launch fullscreen video"
                Log.error(errorMessage, throwable)
                CoreErrorReporting.addError(CoreCompositeError(throwable, "Video Ad Click"))
            }
        }

        @JvmStatic
        fun createVideoPlayer(data: NtvAdData, injectable: NtvVideoAdInjectable): VideoPlayer? {
            return try {
                // Either a VAST tag or a VAST URL selects the VAST player. If construction throws,
                // the ad is marked invalid and null is returned, which callers treat as having no
                // player.
                if (data.vastTag != null || data.vastUrl != null) {
                    VastVideoPlayer(data, injectable)
                } else {
                    VideoPlayer(data, injectable)
                }
            } catch (e: Exception) {
                Log.error("Failed to create video player", e)
                CoreErrorReporting.addError(CoreCompositeError(e, "${NtvVideoAdInjector::class.simpleName} createVideoPlayer"))
                data.setInvalid(e)
                null
            }
        }
    }
}
