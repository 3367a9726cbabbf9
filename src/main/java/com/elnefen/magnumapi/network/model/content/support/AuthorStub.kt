/*
 * Holds an author record that Gson maps from the JSON keys named in each annotation, with a nested
 * ImageStub for the picture. Every field defaults to zero or null, so keys missing from the JSON
 * leave those defaults. The Deprecated snake_case getters only forward to the camelCase
 * properties.
 */
package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An abbreviated or stub representation of a Author object
 */
data class AuthorStub(
    @SerializedName("coid")
    val coid: Int = 0,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("facebook_uid")
    val facebookUid: String? = null,
    @SerializedName("facebook_username")
    val facebookUsername: String? = null,
    @SerializedName("twitter_username")
    val twitterUsername: String? = null,
    @SerializedName("gplus_uid")
    val gplusUid: String? = null,
    @SerializedName("img")
    val img: ImageStub? = null
) : Serializable {

    /**
     * This getter has no backing field, so Gson neither reads nor writes it, and it always returns
     * whatever facebookUid holds.
     */
    @Deprecated(

        message = "Use facebookUid instead",
        replaceWith = ReplaceWith("facebookUid")
    )
    val facebook_uid: String? get() = facebookUid

    @Deprecated(

        message = "Use facebookUsername instead",
        replaceWith = ReplaceWith("facebookUsername")
    )
    val facebook_username: String? get() = facebookUsername

    @Deprecated(

        message = "Use twitterUsername instead",
        replaceWith = ReplaceWith("twitterUsername")
    )
    val twitter_username: String? get() = twitterUsername

    /**
     * The last alias follows the same pattern and mirrors gplusUid.
     */
    @Deprecated(

        message = "Use gplusUid instead",
        replaceWith = ReplaceWith("gplusUid")
    )
    val gplus_uid: String? get() = gplusUid
}
