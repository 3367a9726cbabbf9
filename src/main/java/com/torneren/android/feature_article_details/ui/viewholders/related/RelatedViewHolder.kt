package com.torneren.android.feature_article_details.ui.viewholders.related

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.databinding.ArticleDetailRelatedBinding
import com.torneren.android.feature_article_details.domain.model.ArticleRelatedContent
import net.sydalor.android.callbacks2.MultiCaseClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewHolder for displaying a related article in a RecyclerView item.
 *
 * This class is responsible for binding the data of a related article (image, title) to its
 * corresponding views in the item layout. It also registers the click listener of the item.
 *
 * @param binding The view binding object for the related article's item layout.
 * @param activity The activity in which this ViewHolder is displayed.
 */
class RelatedViewHolder(
    val binding: ArticleDetailRelatedBinding,
    val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /** The currently bound article. */
    lateinit var currentItem: ArticleRelatedContent
    /**
     * Resolved lazily through Koin on first access, not when the holder is constructed.
     */
    val navigator: INavigator by inject()
    val relatedContentAnalytics: RelatedContentAnalytics by inject()
    val firebaseAnalyticsManager: FirebaseAnalyticsManager by inject()

    /**
     * The listener is registered once per holder rather than on each bind, and it receives the
     * holder itself, not a particular item.
     */
    init {
        binding.apply {
            articleRelatedLayout.setOnClickListener(MultiCaseClickListener(this@RelatedViewHolder, 1))
        }
    }

    /**
     * Binds the data of a related article to the ViewHolder's views.
     *
     * @param content The related article data.
     */
    fun setupView(content: ArticleRelatedContent) {
        // currentItem is lateinit; reading it before the first call to this method throws
        // UninitializedPropertyAccessException.
        currentItem = content

        binding.apply {
            ImageUtils.setImage(articleRelatedImage, currentItem.imageStub)
            // Both play overlays follow showPlayIcon and are set on every bind, so a recycled
            // holder never keeps the previous item's state.
            articleRelatedImageOverlayPlayBg.setVisible(currentItem.showPlayIcon)
            articleRelatedImageOverlayPlayButton.setVisible(currentItem.showPlayIcon)
            articleRelatedTitle.text = currentItem.title
        }
    }

    companion object {
        fun create(parent: ViewGroup, activity: HTVActivity): RelatedViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = ArticleDetailRelatedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RelatedViewHolder(binding, activity)
        }
    }
}
