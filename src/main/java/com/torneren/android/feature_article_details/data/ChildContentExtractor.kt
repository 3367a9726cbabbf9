/*
 * Flattens a detail content item into the ordered list of child blocks that a details screen
 * renders. The parent's grafs come first, with list-style galleries expanded into their images. A
 * listicle then appends its numbered supported items, with an Mrec after every third one, and an
 * article appends a commerce block when it has media. A video check on the parent decides whether
 * an ExcoPlayer or a SelvitoPlayer is added, and a FooterAd ends the list whenever meta is
 * present. Child objects are changed in place so they carry parent and numbering data.
 */
package com.torneren.android.feature_article_details.data

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.CommerceContent
import com.elnefen.magnumapi.network.model.content.ExcoPlayer
import com.elnefen.magnumapi.network.model.content.SelvitoPlayer
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.FooterAd
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class ChildContentExtractor {

    /**
     * At most one player is added, and the footer ad is the only entry that depends on meta alone.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun buildChildContentList(
        parentContent: DetailContent,
        selvitoEnabled: Boolean,
        excoEnabled: Boolean = false
    ): MutableList<Content> {
        val resultList = ArrayList<Content>()

        // Each graf becomes zero or more entries. A Gallery whose display equals "list" is
        // replaced by its Image entries, and each of those gets the gallery as parent. Non-Image
        // entries are filtered out, and a null images list yields nothing, so that gallery
        // disappears completely.
        resultList += parentContent.grafs.makeSafe().flatMap { graf ->
            when (graf) {
                is Gallery -> {
                    if (graf.display.equals("list")) {
                        graf.images?.filterIsInstance<Image>()?.onEach { galleryImage ->
                            // set parent data
                            galleryImage.parent = graf
                        } ?: listOf()
                    } else {
                        listOf(graf)
                    }
                }

                else -> listOf(graf)
            }
        }

        // show some basic content related to listicle item
        if (parentContent is Listicle) {
            // Both flags are integer fields, and only the value 1 counts as true; any other value
            // gives ascending, visible numbers.
            val countdown = parentContent.countdown == 1
            val hideListNumber = parentContent.hideListNumber == 1
            // Items whose type is outside this set are skipped entirely: they get no number and no
            // parent, and they do not appear in the result.
            val listicleItemAllowedTypes = setOf(
                ContentType.video,
                ContentType.livevideo,
                ContentType.image,
                ContentType.webview,
                ContentType.product_gallery
            )
            val listicleItems = ArrayList<Content>()
            parentContent.items?.let { parentItems ->
                val supportedParentTypes = parentItems.filter { parentItem ->
                    listicleItemAllowedTypes.contains(parentItem.type)
                }
                // The index counts only supported items, and countdown starts from the number of
                // supported items. With 5 supported items, countdown gives 5, 4, 3, 2, 1;
                // otherwise it gives 1 to 5.
                for ((index, parentItem) in supportedParentTypes.withIndex()) {
                    val listicleItemNumber = when (countdown) {
                        true -> supportedParentTypes.size - index
                        false -> index + 1
                    }
                    // set parent data
                    parentItem.listicleItemNumber = listicleItemNumber
                    parentItem.listicleHideNumber = hideListNumber
                    parentItem.parent = parentContent

                    // A webview item therefore contributes two entries that share the same number:
                    // the webview itself, then a synthetic Image.
                    if (parentItem.type == ContentType.webview) {
                        listicleItems.add(parentItem)
                        // this is ONLY for webview content type, so we use webview as the source of
                        // headline/caption for the new image content object we use just for that
                        val listicleItem = Image().apply {
                            headline = parentItem.headline
                            caption = parentItem.caption
                            listicleHideNumber = hideListNumber
                            this.listicleItemNumber = parentItem.listicleItemNumber
                            parent = parentContent
                        }
                        listicleItems.add(listicleItem)
                    } else {
                        listicleItems.add(parentItem)
                    }

                    // The index counts supported items, not entries added. So the Mrec follows the
                    // 3rd, 6th and so on supported item, even when a webview added two entries.
                    // With 7 supported items, two Mrecs are inserted.
                    if ((index + 1) % 3 == 0) {
                        // add mrec for every third listicle item
                        listicleItems.add(Mrec())
                    }
                }
            }
            resultList += listicleItems
        }

        // show some basic content related to commerce
        if (parentContent is Article) {
            // The commerce block is added only when the commerce media list is non-empty, and a
            // null title becomes an empty string.
            parentContent.commerce?.let { commerce ->
                (commerce.media.makeSafe().takeIf { it.isNotEmpty() })?.let { media ->
                    CommerceContent(commerce.title.orEmpty(), media)
                }.also { commerceContent ->
                    if (commerceContent != null) {
                        resultList.add(commerceContent)
                    }
                }
            }
        }

        val meta = parentContent.meta

        // A parent-level map forces videoCheck to false, so a player can still be added even for a
        // Video parent.
        val mapExistsAtTopOfDetailsContent = parentContent.map != null

        // True when the parent already shows video: a Video, a LiveVideo, or an Article whose
        // topMedia is any non-null content other than Gallery or Image. For example, an Article
        // with a Video topMedia gives true and blocks the extra player, while a Gallery topMedia
        // gives false.
        val videoCheck = when {
            mapExistsAtTopOfDetailsContent -> false
            parentContent is Video -> true
            parentContent is LiveVideo -> true
            else -> when (parentContent) {
                is Article -> {
                    when (parentContent.topMedia) {
                        is Gallery -> {
                            false
                        }

                        is Image -> {
                            false
                        }

                        is DetailContent -> true
                        null -> false
                        else -> true
                    }
                }

                else -> {
                    false
                }
            }
        }

        val playerCheckLog = "video player check hasVideo: $videoCheck parentContent coid: " +
                parentContent.coid
        Timber.tag(LOG_TAG).d(playerCheckLog)

        // Add player for ExCo (Exco Enabled) OR Selvito fallback (Exco Disabled)
        if (excoEnabled && !videoCheck && meta != null) {
            Timber.tag(LOG_TAG).d("added exco player to article")
            val excoContent = ExcoPlayer().apply { this.meta = meta }
            resultList.add(excoContent)
        } else if (selvitoEnabled && !videoCheck && meta != null) {
            Timber.tag(LOG_TAG).d("added selvito player to article (exco disabled)")
            val selvitoContent = SelvitoPlayer().apply { this.meta = meta }
            resultList.add(selvitoContent)
        }

        // The footer ad ignores the video check, so when meta exists it is always the final entry.
        if (meta != null) {
            val footerAdContent = FooterAd().apply { this.meta = meta }
            resultList.add(footerAdContent)
        }

        return resultList
    }
}
