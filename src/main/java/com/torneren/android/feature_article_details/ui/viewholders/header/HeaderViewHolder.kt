/*
 * Binds the header block at the top of each article in the article detail list. setupView stores
 * the item, calls reset to clear state left over from the previous item, and then fills in the
 * work type, title, subtitle, date, author, branding and legal header from it. Subclasses fix the
 * header type T and may extend setupView or onViewRecycled. Each bind also starts a banner ad load
 * in the activity's onStopScope, and the ad container stays invisible until the ad's callback
 * runs. Koin injects the navigator and the analytics manager.
 */
package com.torneren.android.feature_article_details.ui.viewholders.header

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.elnefen.magnumapi.network.model.content.Image
import com.torneren.android.app.ads_analytics.BOTTOM_BANNER
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.getPgTypeForContentType
import com.torneren.android.app.ads_analytics.setupAd
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.app.utils.displayBranding
import com.torneren.android.app.utils.display.getDisplayDimensions
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import torneren.android.feature_common.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class HeaderViewHolder<T : ArticleHeader>(
    val binding: ArticleDetailHeaderBinding,
    val articleAdapter: ArticleAdapter,
    val activity: ArticleDetailActivity
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    val navigator: INavigator by inject()
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager by inject()

    /**
     * Assigned first thing in setupView; the ad coroutine reads it, so touching it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var currentItem: T
    /**
     * Locale.US keeps AM/PM markers and month abbreviations in English whatever the device locale
     * is; the formatter is per holder and used only while binding.
     */
    private val dateFormat = SimpleDateFormat("h:mm a z MMM dd, yyyy", Locale.US)

    init {
        // Registered once per holder rather than per bind, so the story nid is read from the
        // activity at click time, not from currentItem.
        binding.viciniEligibilityView.root.setOnClickListener {
            firebaseAnalyticsManager.logVisaBannerClick(activity.getStoryNid())
            activity.navigator.gotoVisaOffer(false)
        }
    }

    open fun onViewRecycled() {}

    /**
     * Hides views that a bind may have shown and restores the top image container, its click
     * listener, the title colour and the enlarge icon, so a recycled holder carries no state from
     * the previous item.
     */
    fun reset(binding: ArticleDetailHeaderBinding) {
        listOf(
            binding.detailHeaderTopHeader.imageCopyrightTv,
            binding.articleTitleTv,
            binding.articleSubtitleTv,
            binding.articleAuthorImg,
            binding.detailBrandingImg,
            binding.detailBrandingTv,
            binding.htvMapView,
            binding.detailHeaderTopHeader.headerOverlayContainer,
            binding.articleLegalHeader,
            binding.legalHeaderTopDivider,
            binding.legalHeaderBottomDivider
        ).forEach { view ->
            view.visibility = View.GONE
        }

        binding.topImageContainer.visibility = View.VISIBLE
        binding.topImageContainer.setOnClickListener(null)
        binding.articleTitleTv.setTextColor(Color.BLACK)
        binding.detailHeaderTopHeader.setHasEnlargeImageIcon(false)
    }

    /**
     * Picks the best crop for imageWidth. If the image is null or has no usable crop, the view is
     * hidden and false is returned. A missing or blank alt text falls back to the default image
     * description.
     */
    fun setImageAndAdjustVisibility(
        context: Context,
        imageView: SimpleDraweeView,
        image: Image?,
        imageWidth: Int
    ): Boolean {
        val crop = CropSelectionUtils.getBestCrop(image, imageWidth)
        val success = crop != null
        ImageUtils.setImage(imageView, crop, true)
        imageView.setVisible(success)
        val altText: String = image?.altText?.takeIf { it.isNotBlank() } ?: context.getString(
            R.string.default_image_desc
        )
        imageView.contentDescription = altText
        return success
    }

    /**
     * Recomputed from the activity's display on every read, so it follows rotation.
     */
    val screenWidthPx: Int
        get() = getDisplayDimensions(activity).width

    fun setMobileAdhesionAdIfNotFastScrolling() {
        // The coroutine body reads currentItem and bindingAdapterPosition only when it runs, not
        // when it is launched.
        activity.onStopScope.launch {
            setMobileAdhesionAd(activity, currentItem, bindingAdapterPosition)
        }
    }

    fun setupNextStoryLabel() {
        // Shown only for headers after the first adapter position; position 0 and NO_POSITION (-1)
        // both hide it.
        binding.nextStoryLabel.setVisible(
            bindingAdapterPosition > 0
        )
    }

    open fun setupView(item: T) {
        currentItem = item
        val binding = this.binding
        // Runs after currentItem is assigned and before any view is filled, so views hidden here
        // are shown again only if this item needs them.
        reset(binding)
        setupNextStoryLabel()

        setMobileAdhesionAdIfNotFastScrolling()

        val workTypeText = currentItem.workType
        binding.articleWorkTypeTv.run {
            text = workTypeText
            setVisible(!workTypeText.isBlank())
        }

        val titleText = currentItem.articleTitle
        binding.articleTitleTv.run {
            text = titleText
            setVisible(!titleText.isBlank())
        }

        val subtitleText = currentItem.subtitle
        binding.articleSubtitleTv.run {
            text = subtitleText
            setVisible(!subtitleText.isBlank())
        }

        val publicationDate = currentItem.publicationDate
        // With no publication date the date row is removed entirely.
        if (publicationDate == null) {
            binding.articleDateTv.visibility = View.GONE
        } else {
            val context = binding.root.context
            val dateText = context.getString(
                com.torneren.android.feature_article_details.R.string.article_updated_date,
                dateFormat.format(publicationDate)
            )
            binding.articleDateTv.text = dateText
            binding.articleDateTv.visibility = View.VISIBLE
        }

        binding.viciniEligibilityView.root.setVisible(currentItem.showViciniEligibility)


        val context = binding.root.context
        val author = currentItem.author
        val authorClickListener = View.OnClickListener {
            navigator.gotoAuthor(context, author)
        }

        // The author image crop is chosen for this pixel size, not for the screen width.
        val desiredDimension = context.resources.getDimensionPixelSize(R.dimen.author_image_dimension)

        setImageAndAdjustVisibility(
            context,
            binding.articleAuthorImg,
            author?.img,
            desiredDimension
        )

        // The image listener is set unconditionally; when no crop exists the image is hidden, so
        // it cannot be tapped.
        binding.articleAuthorImg.setOnClickListener(authorClickListener)

        val authorName = author?.name ?: ""
        binding.articleAuthorNameTv.run {
            text = authorName
            setVisible(authorName.isNotBlank())
        }

        // When the name is blank, the listener is cleared so the empty name view does not
        // navigate.
        binding.articleAuthorNameTv.setOnClickListener(
            if (authorName.isNotBlank()) authorClickListener else null
        )

        val authorTitle = author?.title ?: ""
        binding.articleAuthorTitleTv.run {
            text = authorTitle
            // INVISIBLE rather than GONE keeps the title line's space, so the layout does not
            // shift between authors.
            visibility = if (authorTitle.isNotBlank()) View.VISIBLE else View.INVISIBLE
        }

        val branding = currentItem.branding
        displayBranding(
            branding,
            binding.detailBrandingTv,
            binding.detailBrandingImg
        )

        binding.detailBrandingImg.contentDescription = binding.detailBrandingImg.resources.getString(
            R.string.story_branding_desc,
            branding?.text ?: ""
        )

        val collection = currentItem.meta?.collection
        // Only these two collection values count; a null meta or collection gives false, and the
        // legal header and both dividers stay hidden.
        val isEcommerce = collection == "ecommerce" || collection == "credit-card"

        binding.articleLegalHeader.setStringWithHrefs(
            activity,
            currentItem.header
        )

        binding.articleLegalHeader.setVisible(isEcommerce)
        binding.legalHeaderTopDivider.setVisible(isEcommerce)
        binding.legalHeaderBottomDivider.setVisible(isEcommerce)
    }

    private fun setMobileAdhesionAd(
        activity: HTVActivity,
        header: ArticleHeader,
        index: Int
    ) {
        val binding = this.binding
        // The first article in the list gets ad position "1" and every later one gets "2".
        val position = if (index == 0) "1" else "2"
        val adContainer = binding.articleHeaderAdContainer
        // Reuses an ad view left in the container by an earlier bind instead of creating a new
        // one.
        val existingView = adContainer.children.firstOrNull { it is AdManagerAdView } as? AdManagerAdView
        // Falls back to "article" when the header type has no page type mapping.
        val contentType = getPgTypeForContentType(header.type) ?: "article"

        // Kept invisible until the ad has loaded
        binding.articleHeaderAdContainer.visibility = View.INVISIBLE

        // cacheKey is the adapter position, so each position has its own cache slot.
        setupAd(
            activity,
            cacheKey = index,
            recycledAdView = existingView,
            adContainer = binding.articleHeaderAdContainer,
            adSizes = BOTTOM_BANNER,
            pos = position,
            pgType = contentType,
            meta = header.meta
        ) {
            binding.articleHeaderAdContainer.visibility = View.VISIBLE
        }
    }

}
