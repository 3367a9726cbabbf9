package com.torneren.android.feature_article_details.ui.nativo

import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.core.view.ViewCompat
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.elnefen.android.wbal.R
import com.torneren.android.app.utils.HtvDateUtils
import net.sydalor.sdk.ntvadtype.video.NtvVideoAdInterface
import net.sydalor.sdk.ntvadtype.video.VideoPlaybackError
import java.util.Date

/**
 * Supplies the views for Nativo video ads from the nativo_video_ad layout. Every lateinit field is
 * set in bindViews, so no getter may run before it.
 */
class NativoVideoAd : NtvVideoAdInterface {

    private lateinit var adContainerView: View
    private lateinit var layout: View
    private lateinit var textureView: TextureView
    private lateinit var previewImage: ImageView
    private lateinit var nativoVideoPreviewTextTV: TextView
    private lateinit var playButton: ImageView
    private lateinit var restartButton: ImageView
    private lateinit var muteIV: ImageView
    private lateinit var adChoicesIV: ImageView
    private lateinit var titleLabel: TextView
    private lateinit var authorLabel: TextView
    private lateinit var sponsoredIndicator: View
    private lateinit var progressBar: ProgressBar

    override fun getLayout(context: Context): Int = com.torneren.android.app.R.layout.nativo_video_ad

    override fun getAdContainerView(): View {
        return adContainerView
    }

    /**
     * Called on view creation; keeps references to the ad's views.
     */
    override fun bindViews(v: View) {
        // The whole inflated view is the ad container. getRootView returns the inner texture
        // container instead.
        adContainerView = v
        // This id resolves through the imported com.elnefen.android.wbal.R. All the other ids and
        // the layout use com.torneren.android.app.R.
        layout = ViewCompat.requireViewById(v, R.id.nativoVideoTextureView_container)
        textureView = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoTextureView)
        previewImage = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoPreviewIV)
        nativoVideoPreviewTextTV = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoPreviewTextTV)
        playButton = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoPlayIV)
        restartButton = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoRestartIV)
        titleLabel = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoTitle)
        authorLabel = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoAuthorNameTV)
        sponsoredIndicator = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoSponsoredIndicator)
        progressBar = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoTextureView_progress_bar)
        muteIV = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoMuteIV)
        adChoicesIV = ViewCompat.requireViewById(v, com.torneren.android.app.R.id.nativoVideoAdChoicesIV)
    }

    override fun getTextureView(): TextureView {
        return textureView
    }

    override fun getPreviewImage(): ImageView {
        return previewImage
    }

    override fun getPlayButton(): ImageView {
        return playButton
    }

    override fun getRestartButton(): ImageView? {
        return restartButton
    }

    override fun getMuteIndicator(): ImageView? {
        return muteIV
    }

    override fun getAdChoicesImageView(): ImageView {
        return adChoicesIV;
    }

    override fun getTitleLabel(): TextView? {
        return titleLabel
    }

    override fun getAuthorLabel(): TextView? {
        return authorLabel
    }

    override fun getPreviewTextLabel(): TextView {
        return nativoVideoPreviewTextTV
    }

    override fun getDateLabel(): TextView? {
        return null
    }

    /**
     * This only ever sets VISIBLE. When isSponsored is false, the indicator keeps whatever
     * visibility the layout or an earlier call gave it.
     */
    override fun displaySponsoredIndicators(isSponsored: Boolean) {
        if (isSponsored) {
            sponsoredIndicator.visibility = View.VISIBLE
        }
    }

    override fun formatDate(date: Date): String {
        return HtvDateUtils.getMonthDayYearDate(date, null);
    }

    /**
     * The fullscreen and playback callbacks are empty, so the app does nothing on these events.
     */
    override fun onVideoEnteredFullscreen() {
    }

    override fun onVideoExitedFullscreen() {
    }

    override fun onVideoPlay() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoPlaybackError(err: VideoPlaybackError?) {
    }

    override fun onVideoPlaybackCompleted() {
    }

    override fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    /**
     * This is the texture container from bindViews, not the full ad view held in adContainerView.
     */
    override fun getRootView(): View {
        return layout;
    }

    override fun getAuthorImageView(): ImageView? {
        return null
    }


}
