/*
 * Gson-mapped author record: each constructor property is bound to one JSON key through
 * @SerializedName, and all of them are nullable with a null default. The deprecated snake_case
 * properties have no storage of their own; they read and write the camelCase properties, so either
 * name always sees the same value.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("img")
    var img: Image? = null,

    @SerializedName("twitter_username")
    var twitterUsername: String? = null,

    @SerializedName("facebook_username")
    var facebookUsername: String? = null,

    @SerializedName("facebook_uid")
    var facebookUid: String? = null,

    @SerializedName("gplus_uid")
    var gplusUid: String? = null,

    @SerializedName("bio")
    var bio: String? = null

): Content() {
    /**
     * Alias with no backing field: a write here changes twitterUsername.
     */
    @Deprecated(message = "Use twitterUsername instead", replaceWith = ReplaceWith("twitterUsername"))
    var twitter_username: String?
        get() = this.twitterUsername
        set(value){ this.twitterUsername = value }
    @Deprecated(message = "Use facebookUsername instead", replaceWith = ReplaceWith("facebookUsername"))
    var facebook_username: String?
        get() = this.facebookUsername
        set(value){ this.facebookUsername = value }
    @Deprecated(message = "Use facebookUid instead", replaceWith = ReplaceWith("facebookUid"))
    var facebook_uid: String?
        get() = this.facebookUid
        set(value){ this.facebookUid = value }
    /**
     * Same aliasing rule as the properties above; gplusUid holds the only stored value.
     */
    @Deprecated(message = "Use gplusUid instead", replaceWith = ReplaceWith("gplusUid"))
    var gplus_uid: String?
        get() = this.gplusUid
        set(value){ this.gplusUid = value }

}
