/*
 * Defines a closed set of article detail row kinds, each a singleton carrying a distinct integer
 * from 0 to 18, and converts such an integer back to its singleton so code holding only the number
 * can recover the typed kind.
 */
package com.torneren.android.feature_article_details.ui

sealed class ArticleViewType(val value: Int) {
    object GalleryListEmbed : ArticleViewType(0)
    object Graf : ArticleViewType(1)
    object Embed : ArticleViewType(2)
    object Image : ArticleViewType(3)
    object Related : ArticleViewType(4)
    object Mrec : ArticleViewType(5)
    object NativoAd : ArticleViewType(6)
    object Webview : ArticleViewType(7)
    object ListicleItem : ArticleViewType(8)
    object Commerce : ArticleViewType(9)
    object MapHeader : ArticleViewType(10)
    object VideoHeader : ArticleViewType(11)
    object ImageHeader : ArticleViewType(12)
    object GalleryHeader : ArticleViewType(13)
    object ProductGallery : ArticleViewType(14)
    object SelvitoPlayer : ArticleViewType(15)
    object DatavizHeader : ArticleViewType(16)
    object RevContentAd : ArticleViewType(17)
    object ExcoPlayer : ArticleViewType(18)

    companion object {
        /**
         * Built once on first lookup; a new subtype left out of this set makes getFromValue reject
         * its value.
         */
        private val allTypes by lazy {
            setOf(
                GalleryListEmbed,
                Graf,
                Embed,
                Image,
                Related,
                Mrec,
                NativoAd,
                Webview,
                ListicleItem,
                Commerce,
                MapHeader,
                VideoHeader,
                ImageHeader,
                GalleryHeader,
                ProductGallery,
                SelvitoPlayer,
                DatavizHeader,
                RevContentAd,
                ExcoPlayer
            )
        }

        /**
         * Scans the set for a matching value: 7 yields Webview, while -1 or 19 throws
         * IllegalArgumentException.
         */
        fun getFromValue(value: Int): ArticleViewType {
            return allTypes.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Invalid type: $value")
        }
    }
}
