/*
 * Sponsor ad feed unit that reads snake_case JSON keys into camelCase properties, with deprecated
 * snake_case getters forwarding to them.
 */
package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName

/**
 * Passes no unit type to FeedUnit, unlike the typed units.
 */
data class SponsorAdUnit(
        @SerializedName("sponsor_text")
        val sponsorText : String? = null,
        @SerializedName("ad_tag")
        val adTag: String? = null
) : FeedUnit() {

    @Deprecated("Use sponsorText instead", ReplaceWith("sponsorText"))
    val sponsor_text: String?
        get() = sponsorText

    @Deprecated("Use adTag instead", ReplaceWith("adTag"))
    val ad_tag: String?
        get() = adTag
}
