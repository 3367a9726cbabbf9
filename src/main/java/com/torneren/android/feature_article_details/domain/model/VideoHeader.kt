/*
 * Header row for a video article: the common ArticleHeader fields plus the DetailContent held in
 * videoContent.
 */
package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.BrandingStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import java.util.Date

/**
 * Unlike MapHeader, no parameter has a default, so topImage must be passed even when null; being a
 * data class, equality compares videoContent along with the shared fields.
 */
data class VideoHeader(
    override val coid: Int,
    override val uuid: String,
    override val meta: Meta?,
    override val nextCoidsToFetch: List<Int>,
    override val type: ContentType?,
    override val section: String,
    override val workType: String,
    override val articleTitle: String,
    override val subtitle: String,
    override val showViciniEligibility: Boolean,
    override val branding: BrandingStub?,
    override val publicationDate: Date?,
    override val author: Author?,
    override val topImage: Image?,
    override val shareUrl: String,
    override val header: String?,
    val videoContent: DetailContent,
) : ArticleHeader
