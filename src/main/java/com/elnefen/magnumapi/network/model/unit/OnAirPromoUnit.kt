/*
 * Feed unit of type on_air_promo: a media stub, its network, and that network's news and shows
 * URLs.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName

data class OnAirPromoUnit(
    @SerializedName("media") val media: MediaStub? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("network_news_url") val networkNewsUrl: String? = null,
    @SerializedName("network_shows_url") val networkShowsUrl: String? = null
) : FeedUnit(UnitType.on_air_promo) {
    /**
     * Network names a unit may carry. Compare network against these values.
     */
    companion object {
        const val NETWORK_ABC = "abc"
        const val NETWORK_CBS = "cbs"
        const val NETWORK_NBC = "nbc"
    }
}
