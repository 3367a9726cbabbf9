/*
 * Holds a list of product entries as one block of article content.
 */
package com.torneren.android.feature_article_details.domain.model

import java.io.Serializable

data class ArticleProductGallery(val products: List<ProductItem>) : ArticleContent {
    /**
     * Marked Serializable, so entries can pass through Java serialization; prices are kept as
     * strings.
     */
    data class ProductItem(
        val id: String,
        val title: String,
        val originalPrice: String,
        val price: String,
        val vendorUrl: String,
        val productUrl: String,
        val image: String,
    ) : Serializable
}
