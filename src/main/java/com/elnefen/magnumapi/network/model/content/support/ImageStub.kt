package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An abbreviated or stub representation of a Image object. We often use CDN cropping to slice
 * along the length of the image before being displayed, so the actual width and height of the image
 * can sometimes be a poor representation of how the dimensions of the image are displayed.
 */
data class ImageStub(
    /**
     * default variant, we often use CDN cropping to slice along the length of the image before
     * being displayed, so the actual width and height of the image can sometimes be a poor
     * representation of how the dimensions of the image are displayed
     */
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("w")
    val w: Int = 0,
    @SerializedName("h")
    val h: Int = 0,
    @SerializedName("copyright")
    val copyright: String? = null,
    @SerializedName("gif")
    val gif: AnimeStub? = null,
    @SerializedName("webp")
    val webp: AnimeStub? = null,
    @SerializedName("alt_text")
    val altText: String? = null
) : Serializable {

    /**
     * Calculate the aspect ratio of the wrapped object
     */
    val aspectRatio: Float get() = try {
        // Uses the raw w and h, which CDN cropping can make differ from the displayed shape. 1200
        // by 800 gives 1.5; h of 0 yields Infinity or NaN.
        w / h.toFloat()
    } catch (e: Exception) {
        0.0f
    }

    /**
     * Read-only alias of altText; with no backing field, Gson ignores it.
     */
    @Deprecated(

        message = "Use altText instead",
        replaceWith = ReplaceWith("altText")
    )
    val alt_text: String? get() = altText

}
