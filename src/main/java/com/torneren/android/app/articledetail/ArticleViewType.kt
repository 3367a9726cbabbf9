/*
 * Gives every article detail row kind a fixed integer view type and maps integers back to these
 * objects. getFromValue searches allTypes, so a type object left out of that set can never be
 * looked up and makes getFromValue throw.
 */
package com.torneren.android.app.articledetail

import kotlin.collections.setOf

sealed class ArticleViewType(val value: Int) {

    object Header: ArticleViewType(value = 0)
    object Graf: ArticleViewType(value = 1)
    object Embed: ArticleViewType(value = 2)
    object Image: ArticleViewType(value = 3)
    object Related: ArticleViewType(value = 4)
    object Mrec: ArticleViewType(value = 5)
    object NativoNativeAd: ArticleViewType(value = 6)
    object NativoVideoAd: ArticleViewType(value = 7)
    object Webview: ArticleViewType(value = 8)
    object ListicleItem: ArticleViewType(value = 9)
    object GalleryListEmbed: ArticleViewType(value = 10)

    companion object {
        fun getFromValue(value: Int): ArticleViewType {
            // Returns the first object whose value matches; any integer from 0 to 10 resolves, and
            // any other integer throws IllegalArgumentException.
            return allTypes.firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Invalid type: $value")
        }

        val allTypes: Set<ArticleViewType> by lazy {
            setOf(
                Header, Graf, Embed, Image, Related, Mrec,
                NativoNativeAd, NativoVideoAd, Webview, ListicleItem,
                GalleryListEmbed
            )
        }
    }

}
