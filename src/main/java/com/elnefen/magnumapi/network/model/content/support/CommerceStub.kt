/*
 * Commerce block of an article as read from JSON: a title and its media stubs.
 */
package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommerceStub(
    @SerializedName("title") val title: String? = null,
    @SerializedName("media") val media: List<MediaStub>? = null
) : Serializable
