/*
 * Article content block carrying a player URL, an ad category and an optional app config.
 */
package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.config.AppConfig

data class ArticleSelvitoPlayer(
    val adCategory: String,
    val url: String,
    val appConfig: AppConfig?
): ArticleContent
