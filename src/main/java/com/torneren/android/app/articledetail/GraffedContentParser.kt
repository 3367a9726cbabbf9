/*
 * Flattens a graffed content item into the ordered list of rows for article detail. The item
 * itself comes first, then its grafs, with each list-display gallery replaced by its images. A
 * Listicle then adds its numbered items, and a footer ad always comes last. A final pass gives
 * each row with no parent this item as parent, and copies this item's meta onto the footer ad.
 */
package com.torneren.android.app.articledetail

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.FooterAd
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.GraffedContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.type.ContentType

fun GraffedContent.transformInGrafsList(): List<Content> {
    val list = mutableListOf<Content>(this)
    grafs.makeSafe().forEach { content ->
        if (content is Gallery && content.display.equals("list")) {
            // Only galleries whose display is "list" are expanded; any other gallery stays a
            // single row.
            val configuredGalleryImages = content.getConfiguredGalleryImages()
            list.addAll(configuredGalleryImages)
        } else {
            list.add(content)
        }
    }
    if (this is Listicle) {
        // A flag is true only when its field equals 1; every other value turns it off.
        val configuredListicleItems = this.getConfiguredListicleItems(
            this.countdown == 1, this.hide_list_number == 1
        )
        list.addAll(configuredListicleItems)
    }
    list.add(FooterAd())
    // Parents are set only where missing, so gallery images keep their gallery. The first row,
    // this item itself, becomes its own parent when it has none.
    list.forEach { content ->
        if (content.parent == null) content.parent = this as DetailContent
        if (ContentType.footer_ad == content.type) content.meta = this.meta
    }
    return list
}

/**
 * Keeps only the Image entries of the gallery and parents each to the gallery; when images is null
 * the gallery yields no rows.
 */
private fun Gallery.getConfiguredGalleryImages(): List<Content> {
    return images?.filterIsInstance<Image>()?.also { list ->
        list.forEach { it.parent = this as DetailContent }
    } ?: emptyList()
}

private fun Listicle.getConfiguredListicleItems(
    shouldCountdown: Boolean,
    shouldHideListNumbers: Boolean,
): List<Content> {
    val list = mutableListOf<Content>()
    // Items of any other type are dropped before numbering, so item numbers and Mrec spacing count
    // only kept items.
    val validTypes = setOf(ContentType.video, ContentType.livevideo, ContentType.image, ContentType.webview)
    // A null items list yields an empty result, so the listicle adds nothing.
    this.items?.let { listicleItems ->
        listicleItems.filter { item -> validTypes.contains(item.type) }.forEachIndexed { i, listicleItem ->
            listicleItem.apply {
                // Countdown starts from the kept item count: with 3 kept items, they are
                // numbered 3, 2, 1 in order.
                listicleItemNumber = if (shouldCountdown) listicleItems.count { item -> validTypes.contains(item.type) } - i else i + 1
                listicleHideNumber = shouldHideListNumbers
            }
            // Add the Listicle ListicleItem
            list.add(listicleItem)
            // Check if the listicleItem is a Webview
            if (listicleItem.type == ContentType.webview) {
                // Create a Webview Image placeholder and add it to the list
                val image = Image().apply {
                    headline = listicleItem.headline
                    caption = listicleItem.caption
                    listicleHideNumber = listicleItem.listicleHideNumber
                    listicleItemNumber = listicleItem.listicleItemNumber
                }
                // The placeholder comes right after its webview item and takes the number already
                // set on that item. For 7 kept items, an Mrec follows the 3rd and 6th items, after
                // any placeholder, and none follows the 7th.
                list.add(image)
            }
            // Set mrec every three items
            if ((i + 1) % 3 == 0) list.add(Mrec())
        }
    }
    return list
}
