/*
 * Shared metadata that every article header variant exposes to the list and its view holders; each
 * header is itself an ArticleContent row.
 */
package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.BrandingStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import java.util.Date

interface ArticleHeader : ArticleContent {
    val coid: Int
    val uuid: String
    val meta: Meta?
    val nextCoidsToFetch: List<Int>
    val type: ContentType?
    val section: String
    val workType: String
    val articleTitle: String
    val subtitle: String
    val showViciniEligibility: Boolean
    val branding: BrandingStub?
    val publicationDate: Date?
    val author: Author?
    val topImage: Image?
    val shareUrl: String
    val header: String?
}
