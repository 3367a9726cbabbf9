package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Image
import com.torneren.android.app.BuildConfig

/**
 * Keeps the raw DetailContent next to the display fields; image may be null.
 */
data class ArticleEmbeddedMedia(
    val magnumContent: DetailContent,
    val title: String,
    val image: Image?,
    val type: EmbeddedMediaType

): ArticleContent {
    /** The app's own link to the embedded content (wbal://content/video/2001), which the router opens. */
    val deepLink: String? get() = "${BuildConfig.STATION_ID}://content/${magnumContent.type}/${magnumContent.coid}"

    enum class EmbeddedMediaType {
        VIDEO, GALLERY
    }
}
