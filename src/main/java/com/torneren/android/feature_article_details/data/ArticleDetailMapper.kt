/*
 * Turns a network DetailContent into the screen's ContentDetails: one header chosen by content
 * kind, plus a flat list of body items. map builds the header first, reads the app config for the
 * Selvito and Exco flags, and asks ChildContentExtractor for the ordered children. It then
 * converts each child into a domain model by its runtime type, and for images and embedded content
 * also by its parent. The private header builders are DetailContent extensions that copy the same
 * shared fields and turn null strings into empty ones. A child of an unhandled type stops the
 * whole mapping with an exception.
 */
package com.torneren.android.feature_article_details.data

import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.GeoMap
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.CommerceContent
import com.elnefen.magnumapi.network.model.content.SelvitoPlayer
import com.elnefen.magnumapi.network.model.content.Dataviz
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.ExcoPlayer
import com.elnefen.magnumapi.network.model.content.FooterAd
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Graf
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Mrec
import com.elnefen.magnumapi.network.model.content.ProductGallery
import com.elnefen.magnumapi.network.model.content.Related
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.content.WebviewContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.utils.getURLWithProtocol
import com.torneren.android.feature_article_details.domain.model.ArticleCommerce
import com.torneren.android.feature_article_details.domain.model.ArticleSelvitoPlayer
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
import com.torneren.android.feature_article_details.domain.model.ContentDetails
import com.torneren.android.feature_article_details.domain.model.DatavizHeader
import com.torneren.android.feature_article_details.domain.model.GalleryHeader
import com.torneren.android.feature_article_details.domain.model.ImageHeader
import com.torneren.android.feature_article_details.domain.model.MapHeader
import com.torneren.android.feature_article_details.domain.model.VideoHeader

/**
 * Keeps no mutable state of its own. ChildContentExtractor decides which children appear and in
 * what order, and AppConfigManager is read on every map call, once more for each FooterAd child.
 */
class ArticleDetailMapper(
    private val childContentExtractor: ChildContentExtractor,
    private val appConfigManager: AppConfigManager
) {
    /**
     * The header is built before the children because Mrec items reuse it and Related items copy
     * its meta. viciniEligibility goes to the top header and to every Related item, while headers
     * built for nested content always get false.
     */
    fun map(
        source: DetailContent,
        viciniEligibility: Boolean
    ): ContentDetails {
        val header = source.createArticleHeader(viciniEligibility)
        val appConfig = appConfigManager.getAppConfig()
        // A null config or a missing selvito block counts as disabled, and the same holds for
        // Exco. Both flags are only passed on to the extractor.
        val isSelvitoEnabled = appConfig?.selvito?.enabled ?: false
        val isExcoEnabled = appConfig?.excoEnabled ?: false
        // Kotlin takes the first matching branch. Listicle, Dataviz and Article are DetailContent
        // subtypes, so they must stay above the general DetailContent branch or nested ones would
        // become embedded media instead of headers.
        val items = childContentExtractor.buildChildContentList(source, isSelvitoEnabled, isExcoEnabled).map { child ->
            when (child) {
                is Listicle -> {
                    // Nested content is shown as its own header item in the list, always with
                    // eligibility false.
                    child.createArticleHeader(false)
                }
                is Dataviz -> {
                    child.createArticleHeader(false)
                }
                is Article -> {
                    child.createArticleHeader(false)
                }
                is WebviewContent -> {
                    // A null html becomes an empty string. A top margin is added only when the
                    // webview sits inside a Listicle.
                    ArticleWebContent(
                        html = child.html ?: "",
                        showTopMargin = child.parent is Listicle,
                        height = child.height
                    )
                }
                is Graf -> {
                    ArticleParagraph(
                        text = child.text ?: ""
                    )
                }
                is HtmlContent -> {
                    // Html content is shown as a paragraph whose text is its title and whose link
                    // is its url.
                    ArticleParagraph(
                        text = child.title ?: "",
                        textHref = child.url
                    )
                }
                is Mrec -> {
                    // The rectangular ad carries the page header built at the start of map.
                    ArticleRectangularAd(
                        header = header
                    )
                }
                is CommerceContent -> {
                    // The commerce title stays nullable, but each media item's missing title, link
                    // or image url becomes an empty string.
                    ArticleCommerce(
                        title = child.title,
                        items = child.media.map { item ->
                            ArticleCommerce.Item(
                                title = item.title ?: "",
                                linkUrl = item.linkUrl ?: "",
                                imageUrl = item.img?.url ?: ""
                            )
                        }
                    )
                }
                is FooterAd -> {
                    // Revcontent is used only when revcontent_enabled is exactly true. A null
                    // config or a false flag falls through to a Nativo ad.
                    val footerAppConfig = appConfigManager.getAppConfig()
                    // Handle footer content with Revcontent when ENABLED in app-config
                    if (footerAppConfig?.revcontent_enabled == true) {
                        // Use URL from app-config instead
                        val rcFooterUrl = footerAppConfig.domain?.takeIf { it.isNotEmpty() }?.trim()?.let { url ->
                            when {
                                url.startsWith("http://") || url.startsWith("https://") -> url
                                url.startsWith("www.") -> "https://$url"
                                else -> "https://www.$url"
                            }
                        } ?: ""

                        ArticleRevContentAd(
                            baseUrl = rcFooterUrl,
                        )
                    } else {
                        // Otherwise a Nativo ad with the footer's ad category
                        ArticleNativoAd(
                            adCategory = child?.meta?.adCat ?: "",
                        )
                    }
                }
                is SelvitoPlayer -> {
                    // The whole app config, which may be null, is handed to the player. Missing
                    // meta fields become empty strings.
                    ArticleSelvitoPlayer(
                        adCategory = child.meta?.adCat ?: "",
                        url = child.meta?.url ?: "",
                        appConfig = appConfig
                    )
                }
                is ExcoPlayer -> {
                    // Missing meta, category or url becomes an empty string.
                    ArticleExcoPlayer(
                        adCategory = child.meta?.ad_cat ?: "",
                        url = child.meta?.url ?: "",
                    )
                }
                is Related -> {
                    // The play icon shows only when the related type is video. Meta comes from the
                    // page header, not from the related child.
                    ArticleRelatedContent(
                        coid = child.coid,
                        title = child.title ?: "",
                        showPlayIcon = child.relatedType == ContentType.video,
                        imageStub = child.image,
                        contentType = child.relatedType,
                        viciniEligibility = viciniEligibility,
                        meta = header.meta,
                        source = child.source
                    )
                }
                is ProductGallery -> {
                    // Each product's missing fields become empty strings, so the UI never gets
                    // nulls here.
                    ArticleProductGallery(
                        products = child.products.makeSafe().map { item ->
                            ArticleProductGallery.ProductItem(
                                id = item.id ?: "",
                                title = item.title ?: "",
                                price = item.price ?: "",
                                originalPrice = item.originalPrice ?: "",
                                image = item.image ?: "",
                                productUrl = item.url ?: "",
                                vendorUrl = item.link ?: ""
                            )
                        }
                    )
                }
                is Image -> {
                    // The same Image becomes a listicle slide, a gallery slide or a standalone
                    // image depending on its parent.
                    when (child.parent) {
                        is Listicle -> {
                            // The number is null when hidden, otherwise a string, so 3 becomes
                            // "3". The description falls back from caption to dek to "". Only this
                            // branch passes the shop link through getURLWithProtocol; the gallery
                            // and standalone branches keep it raw.
                            ArticleListicleItem(
                                listicleItemNumber = if (child.listicleHideNumber) null else child.listicleItemNumber.toString(),
                                title = child.headline ?: "",
                                description = child.caption ?: child.dek ?: "",
                                crops = child.crops?.values.makeSafe(),
                                source = child.copyright ?: "",
                                videoContent = null,
                                shopNowTitle = child.slideImageLinkTitle ?: "",
                                shopNowLink = getURLWithProtocol(child.slideImageLink ?: "")
                            )
                        }
                        is Gallery -> {
                            ArticleGalleryItem(
                                crops = child.crops?.values.makeSafe(),
                                title = child.headline ?: "",
                                caption = child.caption ?: "",
                                shopNowTitle = child.slideImageLinkTitle ?: "",
                                shopNowLink = child.slideImageLink ?: ""
                            )
                        }
                        else -> {
                            ArticleImage(
                                crops = child.crops?.values.makeSafe(),
                                altText = child.altText ?: "",
                                caption = child.caption ?: "",
                                copyright = child.copyright ?: "",
                                shopNowTitle = child.slideImageLinkTitle ?: "",
                                shopNowLink = child.slideImageLink ?: ""
                            )
                        }
                    }
                }
                is DetailContent -> {
                    // Non-image content inside a listicle becomes a listicle item that carries the
                    // content itself as videoContent, with empty source and shop fields.
                    if (child.parent is Listicle) {
                        val number = child.listicleHideNumber.let {
                            if (it) null else child.listicleItemNumber.toString()
                        }
                        ArticleListicleItem(
                            listicleItemNumber = number,
                            title = child.headline ?: "",
                            description = child.caption ?: child.dek ?: "",
                            crops = child.image?.crops?.values.makeSafe(),
                            source = "",
                            videoContent = child,
                            shopNowTitle = "",
                            shopNowLink = ""
                        )
                    } else {
                        // Outside a listicle the child is embedded media. A Gallery maps to
                        // GALLERY and every other type, Video and LiveVideo included, maps to
                        // VIDEO.
                        ArticleEmbeddedMedia(
                            magnumContent = child,
                            title = child.title ?: "",
                            image = child.image,
                            type = when (child) {
                                is Gallery -> ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY
                                is Video, is LiveVideo -> ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO
                                else -> ArticleEmbeddedMedia.EmbeddedMediaType.VIDEO
                            }
                        )
                    }
                }
                else -> {
                    // error throws IllegalStateException, so one unknown child aborts the whole
                    // map call.
                    error("Tried to map an invalid content: $child")
                }
            }
        }

        // grafs keeps the extractor's order, since map preserves order.
        return ContentDetails(
            header = header,
            grafs = items,
        )
    }

    /**
     * The branches are checked in order: Dataviz, then any content with a map, then Gallery, then
     * Article by the kind of its topMedia; anything else gets a video header that uses itself as
     * the media. For example, an Article with an Image topMedia and a non-null map gets a
     * MapHeader, because the map check comes first.
     */
    private fun DetailContent.createArticleHeader(
        viciniEligibility: Boolean
    ): ArticleHeader {
        // The map is copied into a local val so that the null check below smart-casts it to
        // non-null for createMapHeader.
        val map: GeoMap? = map
        return when {
            this is Dataviz -> {
                createDatavizHeader(this, viciniEligibility)
            }

            map != null -> {
                createMapHeader(map, viciniEligibility)
            }

            this is Gallery -> {
                createGalleryHeader(this, viciniEligibility)
            }

            this is Article && topMedia is Gallery -> {
                // An Article whose top media is a Gallery gets a gallery header built from the
                // Article's own fields.
                createGalleryHeader(topMedia as Gallery, viciniEligibility)
            }

            this is Article && topMedia is Image -> {
                createImageHeader(this, (topMedia as Image).copyright ?: "", viciniEligibility)
            }

            this is Article && topMedia is DetailContent -> {
                // Any other DetailContent top media, such as a video, becomes the header's
                // videoContent.
                createVideoHeader(this, topMedia as DetailContent, viciniEligibility)
            }

            this is Article && topMedia == null -> {
                createImageHeader(this, "", viciniEligibility)
            }

            else -> {
                // Reached for non-Article content without a map that is neither Dataviz nor
                // Gallery. The content is its own video media.
                createVideoHeader(this, this, viciniEligibility)
            }
        }
    }

    /**
     * All fields come from the receiver. source is used only to decide whether to hide the date,
     * and the callers pass the receiver itself. The publication date is null when hideDisplayDate
     * is set.
     */
    private fun DetailContent.createImageHeader(
        source: DetailContent,
        copyright: String,
        viciniEligibility: Boolean
    ) = ImageHeader(
        coid = coid,
        uuid = uuid ?: "",
        meta = meta,
        nextCoidsToFetch = nextV2.makeSafe(),
        type = type,
        section = section ?: "",
        workType = workType ?: "",
        articleTitle = title ?: "",
        subtitle = subtitle ?: "",
        showViciniEligibility = viciniEligibility,
        branding = branding,
        publicationDate = if (source.hideDisplayDate) {
            null
        } else {
            pubDate
        },
        author = author,
        topImage = image,
        shareUrl = shareUrl.orEmpty(),
        header = header,
        copyright = copyright
    )

    /**
     * This builds the same shared fields as the image header, plus videoContent. source decides
     * whether the date is hidden, and the callers pass the receiver here too.
     */
    private fun DetailContent.createVideoHeader(
        source: DetailContent,
        topMedia: DetailContent,
        viciniEligibility: Boolean
    ) = VideoHeader(
        coid = coid,
        uuid = uuid ?: "",
        meta = meta,
        nextCoidsToFetch = nextV2.makeSafe(),
        type = type,
        section = section ?: "",
        workType = workType ?: "",
        articleTitle = title ?: "",
        subtitle = subtitle ?: "",
        showViciniEligibility = viciniEligibility,
        branding = branding,
        publicationDate = if (source.hideDisplayDate) {
            null
        } else {
            pubDate
        },
        author = author,
        topImage = image,
        shareUrl = shareUrl.orEmpty(),
        header = header,
        videoContent = topMedia
    )

    /**
     * The date hiding is read from the receiver, not from the gallery, so for an Article with top
     * gallery the Article's flag applies.
     */
    private fun DetailContent.createGalleryHeader(
        topMedia: Gallery,
        viciniEligibility: Boolean
    ) = GalleryHeader(
        coid = coid,
        meta = meta,
        nextCoidsToFetch = nextV2.makeSafe(),
        type = type,
        section = section ?: "",
        workType = workType ?: "",
        articleTitle = title ?: "",
        subtitle = subtitle ?: "",
        showViciniEligibility = viciniEligibility,
        branding = branding,
        publicationDate = if (hideDisplayDate) {
            null
        } else {
            pubDate
        },
        author = author,
        gallery = topMedia,
        topImage = image,
        shareUrl = shareUrl.orEmpty(),
        header = header,
        uuid = uuid ?: "",
    )

    /**
     * This header carries no media beyond the receiver's topImage. source only controls date
     * hiding.
     */
    private fun DetailContent.createDatavizHeader(
        source: DetailContent,
        viciniEligibility: Boolean
    ) = DatavizHeader(
        coid = coid,
        uuid = uuid ?: "",
        meta = meta,
        nextCoidsToFetch = nextV2.makeSafe(),
        type = type,
        section = section ?: "",
        workType = workType ?: "",
        articleTitle = title ?: "",
        subtitle = subtitle ?: "",
        showViciniEligibility = viciniEligibility,
        branding = branding,
        publicationDate = if (source.hideDisplayDate) {
            null
        } else {
            pubDate
        },
        author = author,
        topImage = image,
        shareUrl = shareUrl.orEmpty(),
        header = header
    )

    /**
     * Unlike the other headers, this one sets no topImage. The map that was checked for null is
     * passed in directly.
     */
    private fun DetailContent.createMapHeader(
        map: GeoMap,
        viciniEligibility: Boolean
    ) = MapHeader(
        coid = coid,
        uuid = uuid ?: "",
        meta = meta,
        nextCoidsToFetch = nextV2.makeSafe(),
        type = type,
        section = section ?: "",
        workType = workType ?: "",
        articleTitle = title ?: "",
        subtitle = subtitle ?: "",
        showViciniEligibility = viciniEligibility,
        branding = branding,
        publicationDate = if (hideDisplayDate) {
            null
        } else {
            pubDate
        },
        author = author,
        shareUrl = shareUrl.orEmpty(),
        header = header,
        map = map
    )
}
