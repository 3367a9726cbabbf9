/*
 * Holds one commerce image URL, read from the JSON key url.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageCommerceStub(
        @SerializedName("url") val url: String? = null
) : Serializable
