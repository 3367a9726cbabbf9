/*
 * Turns a list of Content items into RecyclerView rows. Each item's content type, its parent and
 * its embedded flag are mapped to an ArticleViewType, which picks and binds the matching view
 * holder. Web view rows are kept out of the shared recycled pool. They are stored by position when
 * bound, and a ViewCacheExtension hands them back for that position. Footer ads get their view
 * type and binding from the Nativo helper, which needs the attached RecyclerView. As the Nativo
 * section adapter, the class opens landing pages and click-outs, and it rebinds every footer ad
 * when an ad arrives or fails. Items can only be appended, through addAll.
 */
package com.torneren.android.app.articledetail

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.FooterAd
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.content.Related
import com.elnefen.magnumapi.network.model.content.WebviewContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.ads_analytics.nativo.NativoInfiniteScrollHelper
import com.torneren.android.app.ads_analytics.nativo.NativoSponsoredPageActivity
import com.torneren.android.app.articledetail.viewholder.DetailWebViewHolder
import com.torneren.android.app.articledetail.viewholder.EmbeddedGalleryListItemViewHolder
import com.torneren.android.app.articledetail.viewholder.EmbeddedImageViewHolder
import com.torneren.android.app.articledetail.viewholder.EmbeddedMediaViewHolder
import com.torneren.android.app.articledetail.viewholder.GrafViewHolder
import com.torneren.android.app.articledetail.viewholder.HeaderViewHolder
import com.torneren.android.app.articledetail.viewholder.ListicleViewHolder
import com.torneren.android.app.articledetail.viewholder.MrecAdViewHolder
import com.torneren.android.app.articledetail.viewholder.NativoAdViewHolder
import com.torneren.android.app.articledetail.viewholder.NativoVideoViewHolder
import com.torneren.android.app.articledetail.viewholder.RelatedViewHolder
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.app.utils.ViewUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG

import android.content.Intent

import net.sydalor.sdk.ntvadtype.NtvBaseInterface
import net.sydalor.sdk.ntvcore.NtvAdData
import net.sydalor.sdk.ntvcore.NtvSectionAdapter

import timber.log.Timber

/**
 * Passes itself as the facade to HeaderViewHolder and to the Nativo helper, so they can query
 * items, view types and visibility.
 */
class ArticleAdapter(
    private val activity: ArticleDetailActivity,
    private val nativoHelper: NativoInfiniteScrollHelper,
    // cache of ad views, handed to MrecAdViewHolder
    private val adCache: ViewCache<in Int>,
    // cache of web view item views by position, served back through the ViewCacheExtension
    private val webviewHolderCache: ViewCache<in Int>,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ArticleAdapterInfoFacade, NtvSectionAdapter {

    /**
     * Called at the end of each completed bind. It is skipped when a footer-ad bind returns early,
     * and it is never reached when an unknown holder type throws.
     */
    var onItemDisplayedAction: ((position: Int, item: Content, viewHolder: RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * Non-null only between attach and detach. While it is null, footer-ad binds return early and
     * positionIsVisible returns false.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Read fresh on every call and passed to the header, embedded media and image holders.
     */
    private fun getScreenWidthPx(): Int {
        return ViewUtils.getDisplayDimensions(activity).width
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A pool limit of 0 means web view holders are never kept for reuse by other positions.
        // They come back only through the cache extension below.
        this.recyclerView?.recycledViewPool?.setMaxRecycledViews(ArticleViewType.Webview.value, 0)
        // RecyclerView asks this extension after its own scrap and cached views and before the
        // pool. Returning null lets normal lookup and creation go on.
        this.recyclerView?.setViewCacheExtension(object: RecyclerView.ViewCacheExtension(){
            override fun getViewForPositionAndType(
                recycler: RecyclerView.Recycler,
                position: Int,
                type: Int
            ): View? {
                return if (type == ArticleViewType.Webview.value) {
                    // This is the item view stored for this position when it was last bound in
                    // onBindViewHolder.
                    webviewHolderCache[position]
                } else {
                    null
                }
            }
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing the reference makes later footer-ad binds return early.
        this.recyclerView = null
    }

    /**
     * Adapter positions are indices into this list. Only addAll changes it.
     */
    private val list = mutableListOf<Content>()

    override fun getItem(position: Int) : Content {
        return list[position]
    }

    /**
     * Example: an image whose parent is a Gallery maps to GalleryListEmbed. A video with embedded
     * true and no Listicle parent maps to Embed; without the flag it maps to Header. A null item
     * or an unlisted type falls through to Embed.
     */
    override fun getArticleViewType(position: Int, item: Content?) : ArticleViewType {
        return when (item?.type) {
            ContentType.article, ContentType.listicle-> ArticleViewType.Header
            ContentType.webview -> ArticleViewType.Webview
            ContentType.html, ContentType.graf -> ArticleViewType.Graf
            ContentType.mrec -> ArticleViewType.Mrec
            // The helper picks the ad view type from the position and the RecyclerView, which may
            // be null here.
            ContentType.footer_ad -> nativoHelper.getAdType(position, this.recyclerView, item as FooterAd)
            ContentType.image -> {
                when (item.parent) {
                    is Listicle -> ArticleViewType.ListicleItem
                    is Gallery -> ArticleViewType.GalleryListEmbed
                    else -> ArticleViewType.Image
                }
            }
            ContentType.video, ContentType.livevideo, ContentType.gallery -> {
                when {
                    // The Listicle parent is checked before the embedded flag, so an embedded
                    // video inside a listicle still maps to ListicleItem.
                    item.parent is Listicle -> ArticleViewType.ListicleItem
                    item.embedded -> ArticleViewType.Embed
                    else -> ArticleViewType.Header
                }
            }
            ContentType.related -> ArticleViewType.Related
            else -> ArticleViewType.Embed
        }
    }

    /**
     * Visibility needs a LinearLayoutManager, an attached view and a valid index. Example: with
     * first visible 3 and last visible 7, position 5 gives true and position 8 gives false.
     * Exceptions from the layout manager are logged and count as not visible.
     */
    override fun positionIsVisible(position: Int): Boolean {
        val layoutManager = this.recyclerView?.layoutManager as? LinearLayoutManager
        if ( layoutManager != null && this.recyclerView?.isAttachedToWindow == true && position in list.indices) {
            try {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                return firstVisible <= position && lastVisible >= position
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).e(e, "Mysterious crash")
            }
        }
        return false
    }

    /**
     * The Int value here is turned back into an ArticleViewType by onCreateViewHolder through
     * getFromValue.
     */
    override fun getItemViewType(position: Int): Int {
        return getArticleViewType(position, getItem(position)).value
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is no else branch, so each ArticleViewType case needs its own holder here.
        return when (ArticleViewType.getFromValue(viewType)) {
            is ArticleViewType.Header -> HeaderViewHolder.create(parent, this, getScreenWidthPx()) { activity.onStopScope }
            is ArticleViewType.Graf -> GrafViewHolder.create(parent)
            is ArticleViewType.Webview -> DetailWebViewHolder.create(parent)

            is ArticleViewType.Embed -> EmbeddedMediaViewHolder.create(parent)
            is ArticleViewType.GalleryListEmbed -> EmbeddedGalleryListItemViewHolder.create(parent)
            is ArticleViewType.Image -> EmbeddedImageViewHolder.create(parent)
            is ArticleViewType.Mrec -> MrecAdViewHolder.create(parent)
            is ArticleViewType.NativoNativeAd -> NativoAdViewHolder.create(parent)
            is ArticleViewType.NativoVideoAd -> NativoVideoViewHolder.create(parent)
            is ArticleViewType.ListicleItem -> ListicleViewHolder.create(parent, activity)
            is ArticleViewType.Related -> RelatedViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.tag(LOG_TAG).d("onBindViewHolder position $position")
        // Each branch below casts the item to the class its holder expects. It relies on
        // getArticleViewType having matched the type; a mismatch throws ClassCastException.
        val item = list[position]

        when (holder) {
            is HeaderViewHolder -> {
                holder.setupView(activity = activity, position = position, item = item as DetailContent)
            }
            is GrafViewHolder -> {
                holder.setupView(item, activity)
            }
            is DetailWebViewHolder -> {
                holder.setupView(item as WebviewContent)
                // Storing the item view by position lets the cache extension return this same
                // bound web view when the position is laid out again.
                webviewHolderCache[position] = holder.itemView
            }
            is EmbeddedMediaViewHolder -> {
                holder.setup(item, getScreenWidthPx())
            }
            is EmbeddedGalleryListItemViewHolder -> {
                // The header shows only on the first image of a run of gallery items. Example:
                // with a graf at 3 and gallery images at 4 to 6, only position 4 gets a header.
                // Position 0 never gets one.
                holder.setup(item as Image, shouldDisplayHeader = position != 0 && getItemViewType(position - 1) != ArticleViewType.GalleryListEmbed.value, loader = activity)
            }
            is EmbeddedImageViewHolder -> {
                holder.setupView(item as Image, getScreenWidthPx())
            }
            is ListicleViewHolder -> {
                holder.setupView(activity, item)
            }
            is MrecAdViewHolder -> {
                holder.setupForArticleAdapter(activity, position, item as Mrec, adCache)
            }
            is NativoAdViewHolder -> {
                // With no attached RecyclerView the bind stops here, and onItemDisplayedAction is
                // not called.
                val rv = this.recyclerView ?: return
                this.nativoHelper.setFooterAd(position, item as FooterAd, this, rv, holder)
            }
            is NativoVideoViewHolder -> {
                val rv = this.recyclerView ?: return
                this.nativoHelper.setFooterAd(position, item as FooterAd, this, rv, holder)
            }
            is RelatedViewHolder -> {
                holder.setupView(activity, item as Related)
            }
            else -> throw IllegalArgumentException("Unknown Viewholder type")
        }

        // This runs after the holder is set up, so the callback sees a bound view.
        onItemDisplayedAction?.invoke(position, item, holder)
    }

    /**
     * Example: with 10 items, adding 3 notifies an insertion at start 10 with count 3. Then only
     * the new items are passed to prefetch.
     */
    fun addAll(collection: Collection<Content>) {
        val range = list.size
        val itemCount = collection.size
        list.addAll(collection)
        this.notifyItemRangeInserted(range, itemCount)
        this.nativoHelper.prefetchAll(collection, this)
    }

    /**
     * Paired with pause below, so a web view runs only while its row is attached to the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is DetailWebViewHolder -> holder.resume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is DetailWebViewHolder -> holder.pause()
        }
    }

    /**
     * Only header holders need cleanup on recycle. Web view holders never reach the pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is HeaderViewHolder -> holder.onViewRecycled()
        }
    }

    /**
     * The sponsored page activity receives these extras. CONTAINER_HASH is 0 when no RecyclerView
     * is attached.
     */
    override fun needsDisplayLandingPage(sectionUrl: String, adId: Int) {
        Timber.tag(LOG_TAG).d("nativo needsDisplayLandingPage sectionUrl: $sectionUrl")
        val activityIntent =
            Intent(activity, NativoSponsoredPageActivity::class.java)
        activityIntent.putExtra("SECTION_URL", sectionUrl)
        activityIntent.putExtra("CAMPAIGN_ID", adId)
        activityIntent.putExtra("CONTAINER_HASH", this.recyclerView?.hashCode() ?: 0)
        activity.startActivity(activityIntent)
    }

    /**
     * Opens the click-out URL in a browser. sectionUrl is only logged.
     */
    override fun needsDisplayClickOutURL(sectionUrl: String, url: String) {
        Timber.tag(LOG_TAG).d("nativo needsDisplayClickOutURL sectionUrl:$sectionUrl")
        Navigator.launchBrowser(activity, url)
    }

    override fun hasbuiltView(view: View, adInterface: NtvBaseInterface, adData: NtvAdData) {
        Timber.tag(LOG_TAG).d("nativo hasbuiltView adInterface:$adInterface")
    }

    /**
     * Returns null for every index and template type, so no layout class is registered.
     */
    override fun registerLayoutClassForIndex(index: Int, templateType: NtvAdData.NtvAdTemplateType): Class<*>? {
        return null
    }

    /**
     * Allows ad placement at every index of every section.
     */
    override fun shouldPlaceAdAtIndex(sectionUrl: String, index: Int): Boolean {
        return true
    }

    /**
     * Rebinds every footer ad position so those holders are set up again through the Nativo helper
     * with the received ad.
     */
    override fun onReceiveAd(sectionUrl: String, ad: NtvAdData) {
        Timber.tag(LOG_TAG).d("nativo onReceiveAd. sectionUrl: $sectionUrl; ad: $ad")
        updateAllNativoIndices()
    }

    /**
     * A failure also rebinds all footer ad positions, the same way a received ad does.
     */
    override fun onFail(sectionUrl: String) {
        Timber.tag(LOG_TAG).d("nativo onFail sectionUrl:$sectionUrl")
        updateAllNativoIndices()
    }

    /**
     * Refreshes every position that holds a footer ad.
     */
    private fun updateAllNativoIndices() {
        // Sends one notifyItemChanged per footer ad position, not one range update.
        getIndicesForNativoAds().forEach {
            this.notifyItemChanged(it)
        }
    }

    /**
     * Returns the positions of all footer ads in the list.
     */
    private fun getIndicesForNativoAds(): List<Int> {
        // Positions are chosen by the item's class being FooterAd, not by its content type. An
        // empty list gives the range 0..-1, so the result is empty.
        val adIndices = mutableListOf<Int>()
        (0..list.lastIndex).forEach { checkCell ->
            val item = this.getItem(checkCell)
            val checkItem = when (item) {
                is FooterAd -> checkCell
                else -> null
            }
            checkItem?.let { adIndices.add(it) }
        }
        return adIndices.toList()
    }
}
