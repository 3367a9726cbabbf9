/*
 * Carries one related-content entry of an article, with a nullable image stub, content type and
 * metadata from the network model.
 */
package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType

/**
 * source defaults to null, so callers may leave it out.
 */
data class ArticleRelatedContent(
    val coid: Int,
    val title: String,
    val showPlayIcon: Boolean,
    val imageStub: ImageStub?,
    val contentType: ContentType?,
    val viciniEligibility: Boolean,
    val meta: Meta?,
    val source: String? = null,
) : ArticleContent
