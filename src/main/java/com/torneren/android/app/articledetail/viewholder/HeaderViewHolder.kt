/*
 * Binds the header of one story in the article detail list, including its top media, title,
 * subtitle, work type, branding, date, author and a banner ad. setupView is the entry point: it
 * calls reset first, then each setter shows only the views its data supports.
 * setImageAndAdjustVisibility picks a crop for the target width and returns whether one was found,
 * and the media setters use that result to decide whether to show overlays and click targets. The
 * ad is set up in a coroutine after a short delay, and only if the adapter still reports the
 * position as visible. onViewRecycled releases the map view.
 */
package com.torneren.android.app.articledetail.viewholder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.elnefen.magnumapi.network.model.GeoMap
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.BOTTOM_BANNER
import com.torneren.android.app.ads_analytics.getPgTypeForContentType
import com.torneren.android.app.ads_analytics.setupAd
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.articledetail.ArticleAdapterInfoFacade
import com.torneren.android.app.articledetail.ArticleDetailActivity
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.children
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.article_detail_header.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * getCoroutineScope is invoked on each bind, so the scope is obtained when the ad coroutine is
 * launched, not when the holder is built. screenWidthPx is the default crop width for header
 * images.
 */
class HeaderViewHolder(
        override val containerView: View,
        val adapterInfoFacade: ArticleAdapterInfoFacade,
        private val screenWidthPx: Int,
        private val getCoroutineScope: () -> CoroutineScope
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.articleTitleTv.setAccessibilityInfo(true)
    }

    companion object {
        fun create(parent: ViewGroup, adapterInfoFacade: ArticleAdapterInfoFacade, screenWidthPx : Int, coroutineScopeGetter : () -> CoroutineScope): HeaderViewHolder {
            parent.apply {
                val view = inflate(R.layout.article_detail_header)
                return HeaderViewHolder(view, adapterInfoFacade, screenWidthPx, coroutineScopeGetter)
            }
        }

        /**
         * Works only on the views passed in and not on a holder's fields. Its icon listener always
         * reports position 0; setVideoHeader replaces that listener with one that reports the real
         * position.
         */
        fun setupHeaderVideoOverlayUI(context: Context, detailContent: DetailContent, topImage: View, headerOverlayTitle: TextView, headerOverlaySubtitle: TextView?, headerOverlayIcon: ImageView) {
            headerOverlaySubtitle?.visibility = View.GONE

            // Set Title and Icon by Content type
            val (title, iconResId) = when (detailContent.type) {
                ContentType.livevideo -> {
                    Pair(
                            context.getString(R.string.header_livevideo),
                            R.drawable.vector_play_clickable)
                }
                ContentType.video -> {
                    Pair(
                            context.getString(R.string.header_video),
                            R.drawable.vector_play_clickable)
                }
                else -> {
                    Pair(
                            context.getString(R.string.header_video),
                            R.drawable.vector_play_clickable)
                }
            }

            // Blank or missing alt text falls back to the generic image description, so the image
            // never has an empty description.
            if (detailContent.image != null && !detailContent.image?.alt_text.isNullOrBlank()) {
                topImage.contentDescription = detailContent.image?.alt_text
            } else {
                topImage.contentDescription = context.getString(R.string.default_image_desc)
            }

            headerOverlayTitle.text = title
            headerOverlayIcon.setImageResource(iconResId)
            headerOverlayIcon.contentDescription = context.getString(R.string.article_video_play_bt_desc)

            // Set listeners
            headerOverlayIcon.setOnClickListener {
                (context as? ArticleDetailActivity)?.onUserClickedAVideoPlaceholder(0, detailContent)
            }
        }
    }

    /**
     * Holders are reused, so every optional view is hidden here and shown again only by the setter
     * that has data for it. The top image container is made visible again because an article
     * without top media hides it. Its listener is cleared because gallery and video headers
     * install one that would otherwise leak into the next bind.
     */
    fun reset() {
        arrayOf<View>(imageCopyrightTv,
                articleTitleTv,
                articleSubtitleTv,
                articleDateTv,
                articleAuthorImg,
                articleAuthorNameTv,
                headerOverlayContainer,
                teaserTextTv,
                detailBrandingImg,
                detailBrandingTv,
                htvMapView).forEach { it.visibility = View.GONE }

        topImageContainer.visibility = View.VISIBLE
        topImageContainer.setOnClickListener(null)
        articleTitleTv.setTextColor(Color.BLACK)
    }

    /**
     * reset must run before the setters, because they only switch views to visible and rely on
     * GONE as the default. The ad call only launches a coroutine, so the rest of the header binds
     * at once. For example, position 0 hides the next-story label and later uses ad placement "1".
     */
    fun setupView(articleDetailActivity: ArticleDetailActivity, position: Int, item: DetailContent) {
        val context = articleDetailActivity

        // Clean up views after previous usage.
        reset()

        setupNextStoryLabel(position)
        setMobileAdhesionAdIfNotFastScrolling(articleDetailActivity, item, position)
        setupHeaderImageBasedOnContentType(item, context, articleDetailActivity, position)
        setWorkTypeLabel(item)
        setArticleTitle(item)
        setSubtitle(item)
        displayBranding(item.branding, detailBrandingTv, detailBrandingImg)
        // When branding is null, the description is formatted with an empty string.
        detailBrandingImg.contentDescription = detailBrandingImg.resources.getString(R.string.story_branding_desc, item.branding?.text ?: "")
        setPublicationDate(item)
        setAuthor(context, item.author)
    }

    /** Shows the next story label for every story after the first one. */
    private fun setupNextStoryLabel(position: Int) {
        nextStoryLabel.setVisible(position > 0)
    }

    /**
     * A map takes priority over all other media. A Gallery item is passed as both the parent
     * content and the gallery, so it is a DetailContent too. That is why the gallery branch must
     * come before the DetailContent branch. Any non-article item, or an article whose top media
     * matches none of these types, is shown as a video header of the item itself.
     */
    private fun setupHeaderImageBasedOnContentType(item: DetailContent, context: Context, articleActivity: ArticleDetailActivity, position: Int) {
        val map = item.map
        if (map != null) {
            setMapHeader(map)
        } else {
            when {
                // Gallery
                item is Gallery -> setGalleryHeader(articleActivity, item, item)
                // Article top gallery
                (item is Article) && (item.top_media is Gallery) -> setGalleryHeader(articleActivity, item, item.top_media as Gallery)
                // Article top image
                (item is Article) && (item.top_media is Image) -> setImageHeader(context, item, item.top_media as Image)
                (item is Article) && (item.top_media is DetailContent) -> setVideoHeader(articleActivity, position, item.top_media as DetailContent)
                // Article without top image
                (item is Article) && ((item as Article).top_media == null) -> topImageContainer.visibility = View.GONE
                else -> setVideoHeader(articleActivity, position, item)
            }
        }
    }

    private fun setWorkTypeLabel(item: DetailContent) {
        // A null work type becomes an empty string, so the label is hidden.
        val workType = item.work_type ?: ""
        articleWorkTypeTv.run {
            text = workType
            setVisible(workType.isNotBlank())
        }
    }

    private fun setArticleTitle(item: DetailContent) {
        articleTitleTv.run {
            text = item.title ?: ""
            setVisible(!item.title.isNullOrBlank())
        }
    }

    private fun setSubtitle(detailContent: DetailContent) {
        val subtitle = detailContent.subtitle ?: ""
        articleSubtitleTv.run {
            text = subtitle
            setVisible(subtitle.isNotBlank())
        }
    }

    /**
     * Dates are formatted with US month and AM/PM names whatever the device locale, and in the
     * formatter's default time zone. If the date is hidden or null, the view stays GONE from
     * reset.
     */
    private fun setPublicationDate(item: DetailContent) {
        val pubDate = item.pub_date

        if (!item.hide_display_date && pubDate != null) {
            val dateFormat = SimpleDateFormat("h:mm a z MMM dd, yyyy", Locale.US)
            dateFormat.format(pubDate)
            val formattedDate = "Updated: ${dateFormat.format(pubDate)}"
            articleDateTv.text = formattedDate
            articleDateTv.visibility = View.VISIBLE
        }
    }

    /**
     * The 250 ms delay means a fast fling past this position skips the ad request, because the
     * facade no longer reports the position visible. The view work is switched to the main
     * dispatcher. yield there checks for cancellation before any view is touched.
     */
    private fun setMobileAdhesionAdIfNotFastScrolling(articleActivity: HTVActivity, item: DetailContent, position: Int) {
        getCoroutineScope().launch {
            // Setup mobile banner ad only if is not fast scrolling happening
            delay(250) // wait for 250 ms to trigger the setMobileAdhesionAd method
            if (adapterInfoFacade.positionIsVisible(position)) {
                withContext(Dispatchers.Main) {
                    yield()
                    setMobileAdhesionAd(articleActivity, item, position)
                }
            }
        }
    }

    /**
     * The first story uses placement "1" and every later story uses "2". An existing
     * PublisherAdView child of the container is handed to setupAd for reuse; otherwise null is
     * passed.
     */
    internal fun setMobileAdhesionAd(articleActivity: HTVActivity, item: DetailContent, position: Int) {
        val placement = if (position == 0) "1" else "2"
        val adContainerView = articleHeaderAdContainer

        val publisherAdView = adContainerView.children.firstOrNull {
            it is PublisherAdView
        } as? PublisherAdView

        // Content types with no mapped page type fall back to "article".
        val pgType = item.type.getPgTypeForContentType() ?: "article"

        Timber.tag(LOG_TAG).v("setMobileAdhesionAd. content: ${item.LOG_TAG}, pgtype = $pgType")

        // INVISIBLE keeps the container's layout space while the ad loads. The callback then shows
        // or hides the container and its label together.
        articleHeaderAdContainer.visibility = View.INVISIBLE

        setupAd(articleActivity, position = position, publisherAdView = publisherAdView, adContainer = articleHeaderAdContainer, adSize = BOTTOM_BANNER, pos = placement, pgType = pgType, meta = item.meta) { showAd ->
            articleHeaderAdContainer.setVisible(showAd)
            articleHeaderAdLabel.setVisible(showAd)
        }
    }

    /**
     * The picture comes from the parent content, while the count comes from the gallery. A gallery
     * with 12 images fills the preview-count format with 12, and a null image list gives 0.
     */
    private fun setGalleryHeader(context: Context, parentContent: DetailContent, gallery: Gallery) {
        setImageAndAdjustVisibility(context, topImage, parentContent.image)
        val count = gallery.images?.size ?: 0

        headerOverlaySubtitleTv.apply {
            val formatString = context.getString(R.string.slideshow_preview_count)
            text = String.format(formatString, count)
        }

        headerOverlayTitleTv.text =
            context.getString(R.string.header_slideshow)

        headerOverlayIconImg.setImageResource(
            R.drawable.vector_slideshow
        )

        headerOverlayIconImg.contentDescription = context.getString(R.string.article_gallery_open_bt_desc)

        headerOverlaySubtitleTv.visibility = View.VISIBLE
        headerOverlayContainer.visibility = View.VISIBLE

        // Both the image area and the overlay icon open the same gallery browser.
        topImageContainer.setOnClickListener {
            Navigator.startBrowseGalleryActivity(context, gallery)
        }

        headerOverlayIconImg.setOnClickListener {
            Navigator.startBrowseGalleryActivity(context, gallery)
        }

        authorBottomDivider.visibility = View.VISIBLE
    }

    /**
     * The overlay, the click targets and the onVideoHeaderDisplayed notification only happen when
     * a crop was found. Without an image, the header shows nothing clickable. The author divider
     * is hidden in either case.
     */
    private fun setVideoHeader(articleActivity: ArticleDetailActivity, position: Int, videoContent: DetailContent) {
        val context: Context = articleActivity
        if (setImageAndAdjustVisibility(context, topImage, videoContent.image)) {
            headerOverlayContainer.visibility = View.VISIBLE

            setupHeaderVideoOverlayUI(
                context,
                videoContent,
                topImage,
                headerOverlayTitleTv,
                headerOverlaySubtitleTv,
                headerOverlayIconImg
            )

            // Setting these listeners after setupHeaderVideoOverlayUI overrides its position-0
            // icon listener with this holder's position.
            topImageContainer.setOnClickListener {
                (context as? ArticleDetailActivity)?.onUserClickedAVideoPlaceholder(position, videoContent)
            }

            headerOverlayIconImg.setOnClickListener {
                (context as? ArticleDetailActivity)?.onUserClickedAVideoPlaceholder(position, videoContent)
            }

            articleActivity.onVideoHeaderDisplayed(videoContent)
        }

        authorBottomDivider.visibility = View.GONE
    }

    private fun setImageHeader(context: Context, parentContent: DetailContent, image: Image) {
        if (setImageAndAdjustVisibility(context, topImage, parentContent.image)) {
            // Show copyright
            if (!TextUtils.isEmpty(image.copyright)) {
                val desc = context.getString(R.string.image_copyright_desc)
                val formattedDesc = String.format(desc, image.copyright)
                imageCopyrightTv.text = image.copyright
                imageCopyrightTv.contentDescription = formattedDesc
                imageCopyrightTv.visibility = View.VISIBLE
            }
        }

        authorBottomDivider.visibility = View.VISIBLE
    }

    private fun setAuthor(context : Context, author: Author?) {
        // Bind click listener to all author views
        val authorOnClashView = View.OnClickListener {
            if (author != null) {
                Navigator.startAuthorDetailActivity(context, author.uuid, author.coid)
            }
        }
        articleAuthorImg.also {
            // The author image uses the author_image_dimension size instead of the screen width
            // when choosing a crop. Its listener is attached even when the image ends up hidden.
            setImageAndAdjustVisibility(
                    context,
                    it,
                    author?.img,
                    context.resources.getDimensionPixelSize(R.dimen.author_image_dimension))
            it.setOnClickListener(authorOnClashView)
        }


        // Set author name and title
        if (author?.name.isNullOrBlank()) {
            Timber.tag(LOG_TAG).v("Missing author name")
            articleAuthorNameTv.visibility = View.GONE
        } else {
            articleAuthorNameTv.also {
                it.text = author?.name ?: ""
                it.setOnClickListener(authorOnClashView)
                it.visibility = View.VISIBLE
            }
        }

        // The author title is not in reset's list, so both branches set its visibility explicitly
        // on every bind.
        if (author?.title.isNullOrBlank()) {
            articleAuthorTitleTv.visibility = View.GONE
        } else {
            articleAuthorTitleTv
                    .also {
                        it.visibility = View.VISIBLE
                        it.text = author?.title ?: ""
                    }
        }
    }

    /**
     * The result is true exactly when CropSelectionUtils found a crop for the requested width. The
     * image view's visibility follows that result, so a null image or no usable crop hides the
     * view. Callers use the result to decide whether to add overlays.
     */
    private fun setImageAndAdjustVisibility(context: Context,
                                            imageView: SimpleDraweeView,
                                            image: Image?,
                                            desiredWidthPx : Int = screenWidthPx): Boolean {

        val selectedCrop = CropSelectionUtils.getBestCrop(image, desiredWidthPx)
        ImageUtils.setImage(imageView, selectedCrop, true)

        return (selectedCrop != null).apply {
            imageView.setVisible(this)
            imageView.contentDescription =
                if (image?.alt_text.isNullOrBlank()) {
                    context.getString(R.string.default_image_desc)
                } else {
                    image?.alt_text
                }
        }
    }

    /**
     * Meant to be called when the adapter recycles this holder. The map is cleared and then
     * destroyed, and setMapHeader initializes it again on the next map bind.
     */
    fun onViewRecycled() {
        htvMapView.run {
            clear()
            destroy()
        }
    }

    /**
     * initialize must run before configure on each bind, because onViewRecycled destroys the map
     * view.
     */
    private fun setMapHeader(geoMap: GeoMap) {
        htvMapView.visibility = View.VISIBLE
        htvMapView.initialize()
        htvMapView.configure(geoMap)
    }
}
