package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GIF version of the (static) Image object
 */
data class AnimeStub(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("w")
    val w: Int = 0,
    @SerializedName("h")
    val h: Int = 0
) : Serializable {

    /**
     * Calculate the aspect ratio of the wrapped object
     */
    fun getAspectRatio(): Float = try {
        // Float division, so 400 by 300 gives 1.3333334; h of 0 yields Infinity, or NaN when w is
        // also 0.
        w / h.toFloat()
    } catch (e: Exception) {
        0.0f
    }

}
