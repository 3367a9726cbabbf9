package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Image

/**
 * Keeps the raw DetailContent next to the display fields; image may be null.
 */
data class ArticleEmbeddedMedia(
    val magnumContent: DetailContent,
    val title: String,
    val image: Image?,
    val type: EmbeddedMediaType

): ArticleContent {
    /** The embedded content's page; the browser hands it to the app's link handling. */
    val deepLink: String? get() = magnumContent.shareUrl

    enum class EmbeddedMediaType {
        VIDEO, GALLERY
    }
}
