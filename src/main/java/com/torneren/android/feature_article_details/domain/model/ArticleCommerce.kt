/*
 * Article content block made of a titled list of items, each with a title, link URL and image URL.
 */
package com.torneren.android.feature_article_details.domain.model

import java.io.Serializable

data class ArticleCommerce(val title: String, val items: List<Item>): ArticleContent {
    data class Item(
        val title: String,
        val linkUrl: String,
        val imageUrl: String): Serializable
}
