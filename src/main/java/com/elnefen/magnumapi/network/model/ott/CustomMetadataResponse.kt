package com.elnefen.magnumapi.network.model.ott

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing the custom metadata response from the OTT API.
 */
data class CustomMetadataResponse(
    /**
     * The eyebrow text for the item.
     */
    @SerializedName("eyebrow_text")
    val eyebrowText: String,

    /**
     * The key-art image for the item.
     */
    @SerializedName("keyart")
    val keyart: String?,

    /**
     * The poster image for the item.
     */
    @SerializedName("poster")
    val poster: String?,

    /**
     * The show logo image for the item.
     */
    @SerializedName("show_logo")
    val showLogo: String?,

    /**
     * The keywords associated with the item.
     */
    @SerializedName("keywords")
    val keywords: String?,

    /**
     * The year associated with the item.
     */
    @SerializedName("year")
    val year: String?,

    /**
     * The background image for the item.
     */
    @SerializedName("background")
    val background: String?,

    /**
     * The type of the item.
     */
    @SerializedName("type")
    val type: String?,

    /**
     * The premiere information for the item.
     */
    @SerializedName("premiere")
    val premiere: String?,

    /**
     * The autoplay type for the item.
     */
    @SerializedName("autoplay_type")
    val autoplayType: String?,

    /**
     * The list of more like this items.
     */
    @SerializedName("more_like_this")
    val moreLikeThis: List<MoreLikeThis>?,

    /**
     * Whether to autoplay on the showpage.
     */
    @SerializedName("showpage_autoplay")
    val showpageAutoplay: Boolean?,

    /**
     * The timer for the showpage autoplay.
     */
    @SerializedName("showpage_autoplay_fs_timer")
    val showpageAutoplayFsTimer: Int?
) : Serializable {
    /**
     * @suppress Replaced by kotlin naming convention
     */
    @Deprecated("Use eyebrowText instead", ReplaceWith("eyebrowText"))
    val eyebrow_text: String
        get() = eyebrowText

    /**
     * @suppress Replaced by kotlin naming convention
     */
    @Deprecated("Use moreLikeThis instead", ReplaceWith("moreLikeThis"))
    val more_like_this: List<MoreLikeThis>?
        get() = moreLikeThis

    /**
     * @suppress Replaced by kotlin naming convention
     */
    @Deprecated("Use showLogo instead", ReplaceWith("showLogo"))
    val show_logo: String?
        get() = showLogo

    /**
     * @suppress Replaced by kotlin naming convention
     */
    @Deprecated("Use autoplayType instead", ReplaceWith("autoplayType"))
    val autoplay_type: String?
        get() = autoplayType
}
