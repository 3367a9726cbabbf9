/*
 * Holds the JSON fields shared by content types that have a page of their own: title and dates,
 * share URL, ad and display flags, map, branding, author and the body items. Subclasses supply the
 * image.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.GeoMap
import com.elnefen.magnumapi.network.model.content.support.BrandingStub
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Content that has a page of its own (article, video, gallery...).
 */
abstract class DetailContent : Content() {
    @SerializedName("title") var title: String? = null
    @SerializedName("subtitle") var subtitle: String? = null
    @SerializedName("pub_date") var pubDate: Date? = null
    @SerializedName("share_url") var shareUrl: String? = null
    /**
     * Ads are on unless the JSON sets show_ads to false.
     */
    @SerializedName("show_ads") var showAds: Boolean = true
    @SerializedName("embedded") var isEmbedded: Boolean = false
    @SerializedName("map") var map: GeoMap? = null
    @SerializedName("section") var section: String? = null
    @SerializedName("work_type") var workType: String? = null
    @SerializedName("hide_display_date") var hideDisplayDate: Boolean = false
    @SerializedName("branding") var branding: BrandingStub? = null
    @SerializedName("author") var author: Author? = null
    @SerializedName("header") var header: String? = null
    @SerializedName("next_v2") var nextV2: List<Int>? = null
    /**
     * The body items of the page. It is open so subclasses can override it, and it may be null
     * when the JSON has no grafs.
     */
    @SerializedName("grafs") open var grafs: List<Content>? = null

    /** The picture that stands for this content. */
    abstract val image: Image?
}
