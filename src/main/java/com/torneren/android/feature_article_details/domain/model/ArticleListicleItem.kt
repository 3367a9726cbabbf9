/*
 * One entry of a list-style article: title, description, image crops and source, plus a shop-now
 * title and link; the item number and the attached video content may both be null.
 */
package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.support.ImageStub

data class ArticleListicleItem(
    val listicleItemNumber: String?,
    val title: String,
    val description: String,
    val crops: List<ImageStub>,
    val source: String,
    val videoContent: DetailContent?,
    val shopNowTitle: String,
    val shopNowLink: String,
) : ArticleContent
