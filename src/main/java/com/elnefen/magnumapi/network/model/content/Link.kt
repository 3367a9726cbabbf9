package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

/**
 * Content that only points at a web page.
 */
data class Link(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
) : Content()
