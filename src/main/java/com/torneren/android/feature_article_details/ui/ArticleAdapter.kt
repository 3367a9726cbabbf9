/*
 * Drives an article detail screen's RecyclerView, whose rows are a list of ArticleContent items
 * appended through addAll. Each item's class picks an ArticleViewType, and its integer value is
 * what RecyclerView uses to create and then bind the matching view holder. The adapter also acts
 * as the ad SDK's NtvSectionAdapter: it rebinds or hides rows as ads are assigned or fail, and it
 * opens ad click-outs through the injected navigator or the activity. Webview rows are kept out of
 * the recycled pool and handed back by position from webviewHolderCache, and they are resumed and
 * paused as they attach to and detach from the window. The RecyclerView stored on attach and
 * cleared on detach is shared by the visibility checks and by footer ad placement.
 */
package com.torneren.android.feature_article_details.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.feature_article_details.domain.model.ArticleCommerce
import com.torneren.android.feature_article_details.domain.model.ArticleSelvitoPlayer
import com.torneren.android.feature_article_details.domain.model.ArticleContent
import com.torneren.android.feature_article_details.domain.model.ArticleEmbeddedMedia
import com.torneren.android.feature_article_details.domain.model.ArticleExcoPlayer
import com.torneren.android.feature_article_details.domain.model.ArticleGalleryItem
import com.torneren.android.feature_article_details.domain.model.ArticleHeader
import com.torneren.android.feature_article_details.domain.model.ArticleImage
import com.torneren.android.feature_article_details.domain.model.ArticleListicleItem
import com.torneren.android.feature_article_details.domain.model.ArticleNativoAd
import com.torneren.android.feature_article_details.domain.model.ArticleParagraph
import com.torneren.android.feature_article_details.domain.model.ArticleProductGallery
import com.torneren.android.feature_article_details.domain.model.ArticleRectangularAd
import com.torneren.android.feature_article_details.domain.model.ArticleRelatedContent
import com.torneren.android.feature_article_details.domain.model.ArticleRevContentAd
import com.torneren.android.feature_article_details.domain.model.ArticleWebContent
import com.torneren.android.feature_article_details.domain.model.DatavizHeader
import com.torneren.android.feature_article_details.domain.model.GalleryHeader
import com.torneren.android.feature_article_details.domain.model.ImageHeader
import com.torneren.android.feature_article_details.domain.model.MapHeader
import com.torneren.android.feature_article_details.domain.model.VideoHeader
import com.torneren.android.feature_article_details.ui.nativo.NativoInfiniteScrollHelper
import com.torneren.android.feature_article_details.ui.revcontent.RevContentViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ArticleMrecAdViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.CommerceViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.SelvitoViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.DetailWebViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedGalleryListItemViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedImageViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.EmbeddedMediaViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ExcoViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.GrafViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ListicleViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.ProductGalleryViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.DatavizHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.GalleryHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.HeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.ImageHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.MapHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.header.VideoHeaderViewHolder
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedViewHolder
import net.sydalor.sdk.NtvAdData
import net.sydalor.sdk.NtvSectionAdapter
import net.sydalor.sdk.injectable.NtvInjectable
import net.sydalor.sdk.injectable.NtvInjectableType
import net.sydalor.sdk.utils.NativoViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * adCache is passed only to Mrec holders, and webviewHolderCache is keyed by adapter position.
 * onItemDisplayedAction, when given, is called once after every bind that succeeds.
 */
class ArticleAdapter(
        private val activity: ArticleDetailActivity,
        private val nativoHelper: NativoInfiniteScrollHelper,
        private val adCache: ViewCache<in Int>,
        private val webviewHolderCache: ViewCache<in Int>,
        private val onItemDisplayedAction: ((Int, RecyclerView.ViewHolder) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NtvSectionAdapter, KoinComponent {

    /**
     * Backing list for every position-based call here; it is only ever appended to, through
     * addAll.
     */
    private val items: MutableList<ArticleContent> = mutableListOf()
    /**
     * Resolved lazily from Koin on first use, which is the first commerce click or ad click-out.
     */
    private val navigator by inject<INavigator>()
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private var recyclerView: RecyclerView? = null

    internal fun onCommerceItemClicked(item: ArticleCommerce.Item) {
        // Passed to commerce holders as a callback, so a tapped product opens its link in a
        // browser.
        navigator.launchBrowser(activity, item.linkUrl)
    }

    fun addAll(collection: Collection<ArticleContent>) {
        // The start must be read before addAll; reading it afterwards would point the inserted
        // range past the end. Example: with 3 items and 2 added, the notify call is (3, 2),
        // covering positions 3 and 4.
        val insertionStart = items.size
        val insertionCount = collection.size
        items.addAll(collection)
        notifyItemRangeInserted(insertionStart, insertionCount)
        // Only the newly added items are handed to the ad helper, along with this adapter as the
        // section adapter that receives its callbacks.
        nativoHelper.initAllSections(collection, this)
    }

    override fun didAssignAdToLocation(location: Int, adData: NtvAdData, inSection: String, container: ViewGroup) {
        Timber.tag(LOG_TAG).d("nativo didAssignAdToLocation. inSection: $inSection; adData: $adData")
        // Treats location as an adapter position and rebinds that row, so the NativoAd branch of
        // onBindViewHolder runs again once an ad is assigned.
        notifyItemChanged(location)
    }

    override fun didFailAd(inSection: String, atLocation: Int?, inView: View?, container: ViewGroup?, error: Throwable?) {
        Timber.tag(LOG_TAG).d("nativo onFail inSection:${inSection}")
        // The view is hidden only when both the location and the view are known; otherwise the
        // failure is just logged.
        if (atLocation == null || inView == null) return
        inView.setVisible(false)
    }

    override fun didPlaceAdInView(view: View, adData: NtvAdData, injectable: NtvInjectable, atLocation: Int, inSection: String, container: ViewGroup) {
        Timber.tag(LOG_TAG).d("nativo didPlaceAdInView adData:${adData}")
    }

    override fun didReceiveAd(didGetFill: Boolean, inSection: String) {
        Timber.tag(LOG_TAG).d("nativo didReceiveAd. didGetFill: $didGetFill; inSection: $inSection")
    }

    /**
     * Maps an item to its view type by class. Null, and any class not listed here, fall to Embed,
     * whose holder binds only ArticleEmbeddedMedia, so such an item reaches the throwing branch of
     * onBindViewHolder.
     */
    internal fun getArticleViewType(articleContent: ArticleContent?): ArticleViewType = when (articleContent) {
        is MapHeader -> ArticleViewType.MapHeader
        is VideoHeader -> ArticleViewType.VideoHeader
        is ImageHeader -> ArticleViewType.ImageHeader
        is GalleryHeader -> ArticleViewType.GalleryHeader
        is DatavizHeader -> ArticleViewType.DatavizHeader
        is ArticleWebContent -> ArticleViewType.Webview
        is ArticleParagraph -> ArticleViewType.Graf
        is ArticleRectangularAd -> ArticleViewType.Mrec
        is ArticleNativoAd -> ArticleViewType.NativoAd
        is ArticleRevContentAd -> ArticleViewType.RevContentAd
        is ArticleSelvitoPlayer -> ArticleViewType.SelvitoPlayer
        is ArticleExcoPlayer -> ArticleViewType.ExcoPlayer
        is ArticleImage -> ArticleViewType.Image
        is ArticleListicleItem -> ArticleViewType.ListicleItem
        is ArticleGalleryItem -> ArticleViewType.GalleryListEmbed
        is ArticleRelatedContent -> ArticleViewType.Related
        is ArticleEmbeddedMedia -> ArticleViewType.Embed
        is ArticleCommerce -> ArticleViewType.Commerce
        is ArticleProductGallery -> ArticleViewType.ProductGallery
        else -> ArticleViewType.Embed
    }

    /**
     * Searches from index down to 0, with index itself included, and returns the nearest header.
     * Example: with [Header, Graf, Graf] and index 2, positions 2, 1 and 0 are checked and the
     * header at 0 is returned. A negative index gives an empty range and null, and indexes past
     * the end map to null items, which are skipped.
     */
    fun getFirstHeaderBeforeIndex(index: Int): ArticleHeader? {
        return (index downTo 0)
                .map { getItem(it) }
                .firstOrNull { it is ArticleHeader } as ArticleHeader?
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    fun getItem(position: Int): ArticleContent? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val articleContent = getItem(position)
        // An out-of-range position yields a null item, which getArticleViewType maps to Embed.
        return getArticleViewType(articleContent).value
    }

    override fun needsDisplayClickOutURL(url: String, inSection: String, container: ViewGroup) {
        Timber.tag(LOG_TAG).d("nativo needsDisplayClickOutURL sectionUrl:$url")
        // Ad click-outs open through the same navigator path as commerce links.
        navigator.launchBrowser(activity, url)
    }

    override fun needsDisplayLandingPage(landingPageIntent: Intent, inSection: String, container: ViewGroup) {
        activity.startActivity(landingPageIntent)
    }

    fun onActivityStart() {
        // Rebinds only Mrec and webview rows, so their holders run their setup again when the
        // activity starts; all other rows keep their current binding.
        items.forEachIndexed { index, articleContent ->
            if (articleContent is ArticleRectangularAd || articleContent is ArticleWebContent) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A pool size of 0 means webview holders are never kept for reuse by other positions.
        recyclerView.recycledViewPool.setMaxRecycledViews(ArticleViewType.Webview.value, 0)
        recyclerView.setViewCacheExtension(object : RecyclerView.ViewCacheExtension() {
            // RecyclerView asks this extension before its pool. For webview rows it returns the
            // view stored under that position at bind time. Returning null makes RecyclerView fall
            // back to its usual pool or creation path.
            override fun getViewForPositionAndType(recycler: RecyclerView.Recycler, position: Int, type: Int): View? {
                return if (type == ArticleViewType.Webview.value) {
                    webviewHolderCache.get(position)
                } else {
                    null
                }
            }

        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes the list directly, unlike getItem, so RecyclerView must pass a position that is
        // in range.
        val item = items[position]

        // Each branch needs the item and the holder to agree. The pairs must match the type
        // mapping in getArticleViewType and onCreateViewHolder, or the else branch throws.
        when {
            // headers
            item is MapHeader && holder is MapHeaderViewHolder -> holder.setupView(item)
            item is GalleryHeader && holder is GalleryHeaderViewHolder -> holder.setupView(item)
            item is ImageHeader && holder is ImageHeaderViewHolder -> holder.setupView(item)
            item is VideoHeader && holder is VideoHeaderViewHolder -> holder.setupView(item)
            item is DatavizHeader && holder is DatavizHeaderViewHolder -> holder.setupView(item)

            // body items
            item is ArticleParagraph && holder is GrafViewHolder -> holder.setupView(item)
            item is ArticleRelatedContent && holder is RelatedViewHolder -> holder.setupView(item)
            item is ArticleRectangularAd && holder is ArticleMrecAdViewHolder -> holder.setup(position, item)
            item is ArticleEmbeddedMedia && holder is EmbeddedMediaViewHolder -> holder.setup(item)
            item is ArticleImage && holder is EmbeddedImageViewHolder -> holder.setupView(item)
            item is ArticleListicleItem && holder is ListicleViewHolder -> holder.setupView(item)
            item is ArticleProductGallery && holder is ProductGalleryViewHolder -> holder.setupView(item)
            item is ArticleSelvitoPlayer && holder is SelvitoViewHolder -> holder.setupView(item)
            item is ArticleExcoPlayer && holder is ExcoViewHolder -> holder.setupView(item)
            // The flag is true only for a gallery item whose previous item is not a gallery item;
            // position 0 always gets false. Example: with [Graf, Gallery, Gallery], position 1
            // gets true and position 2 gets false.
            item is ArticleGalleryItem && holder is EmbeddedGalleryListItemViewHolder -> holder.setup(item, position > 0 && getItem(position - 1) !is ArticleGalleryItem)

            // ads
            item is ArticleNativoAd && holder is NativoViewHolder -> nativoHelper.setFooterAd(holder.itemView, recyclerView, item, position)
            item is ArticleRevContentAd && holder is RevContentViewHolder -> holder.setup(item)

            // webview
            item is ArticleWebContent && holder is DetailWebViewHolder -> {
                holder.setupView(item)
                // Stores the bound view under its position, which lets the cache extension above
                // return it for that position later.
                webviewHolderCache[position] = holder.itemView
            }

            // commerce
            item is ArticleCommerce && holder is CommerceViewHolder -> {
                holder.setupView(item)
            }
            // something went wrong
            else -> {
                Timber.tag(LOG_TAG).d("uh oh...")
                throw IllegalArgumentException("Unknown Viewholder type: $holder")
            }
        }

        // Skipped when the else branch throws, so the callback only sees holders that were bound.
        onItemDisplayedAction?.invoke(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when has no else, so every ArticleViewType returned by getFromValue needs its own
        // branch here.
        return when (ArticleViewType.getFromValue(viewType)) {
            is ArticleViewType.MapHeader -> MapHeaderViewHolder.create(parent, this, activity)
            is ArticleViewType.ImageHeader -> ImageHeaderViewHolder.create(parent, this, activity)
            is ArticleViewType.GalleryHeader -> GalleryHeaderViewHolder.create(parent, this, activity)
            is ArticleViewType.VideoHeader -> VideoHeaderViewHolder.create(parent, this, activity)
            is ArticleViewType.DatavizHeader -> DatavizHeaderViewHolder.create(parent, this, activity)
            is ArticleViewType.Graf -> GrafViewHolder.create(parent, activity)
            is ArticleViewType.Webview -> DetailWebViewHolder.create(parent, activity)
            is ArticleViewType.Embed -> EmbeddedMediaViewHolder.create(parent, activity)
            is ArticleViewType.GalleryListEmbed -> EmbeddedGalleryListItemViewHolder.create(parent, activity)
            is ArticleViewType.Image -> EmbeddedImageViewHolder.create(parent, activity)
            is ArticleViewType.Mrec -> ArticleMrecAdViewHolder.create(parent, activity, adCache)
            is ArticleViewType.NativoAd -> NativoViewHolder(parent.context)
            is ArticleViewType.RevContentAd -> RevContentViewHolder.create(parent)
            is ArticleViewType.SelvitoPlayer -> SelvitoViewHolder.create(parent, activity)
            is ArticleViewType.ExcoPlayer -> ExcoViewHolder.create(parent, activity)
            is ArticleViewType.ListicleItem -> ListicleViewHolder.create(parent, activity)
            is ArticleViewType.Related -> RelatedViewHolder.create(parent, activity)
            is ArticleViewType.Commerce -> CommerceViewHolder.create(parent, ::onCommerceItemClicked)
            is ArticleViewType.ProductGallery -> ProductGalleryViewHolder.create(parent, activity)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing the reference makes positionIsVisible return false and makes later footer ads
        // get null.
        this.recyclerView = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is DetailWebViewHolder) {
            // Webview holders are resumed whenever their view enters the window, including views
            // handed back by the cache extension.
            holder.resume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is DetailWebViewHolder) {
            holder.pause()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Header and player holders release state on recycle. Webview holders never reach the pool.
        if (holder is HeaderViewHolder<*>) {
            holder.onViewRecycled()
        }
        if (holder is SelvitoViewHolder) {
            holder.onViewRecycled()
        }
    }

    fun positionIsVisible(position: Int): Boolean {
        // Returns false when there is no RecyclerView or its layout manager is not a
        // LinearLayoutManager.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return false
        if (recyclerView?.isAttachedToWindow != true) return false

        // Positions outside 0 until items.size are never visible.
        if (position < 0 || position >= items.size) {
            return false
        } else {
            try {
                // When nothing is visible, both calls return RecyclerView.NO_POSITION (-1), so the
                // range check below fails for any valid position.
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()

                // The range is inclusive at both ends. Example: with first 4 and last 9, positions
                // 4 and 9 are visible and 10 is not.
                if (position <= last && first <= position) {
                    return true
                }
            } catch (e: Exception) {
                // Some mysterious crashes might happen here, adding this safeguard
                Timber.tag(LOG_TAG).e(e, "Mysterious crash")
            }
        }
        // Reached for positions out of view and after a caught exception.
        return false
    }

    override fun <T : NtvInjectable?> registerInjectableClassForTemplateType(injectableType: NtvInjectableType, atLocation: Int?, inSection: String?): Class<T>? {
        // Returns null for every injectable type, location and section.
        return null
    }
}
