/*
 * Converts the API's full Author and its shorter AuthorStub into the screen's AuthorDetails,
 * filling missing text with empty strings.
 */
package com.torneren.android.feature_author_details.data

import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.torneren.android.feature_author_details.domain.AuthorDetails

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class AuthorDetailsMapper {
    /**
     * Null name, title and bio become empty strings; the Facebook identifier prefers the username
     * and falls back to the uid field.
     */
    fun map(author: Author) = AuthorDetails(
        uuid = author.uuid,
        name = author.name.orEmpty(),
        title = author.title.orEmpty(),
        biography = author.bio.orEmpty(),
        image = author.img,
        twitterIdentifier = author.twitterUsername,
        facebookIdentifier = author.facebookUsername ?: author.facebookUid,
        email = author.email,
        meta = author.meta,
    )

    /** A stub carries one image crop, so it becomes an image with that single crop. */
    fun map(author: AuthorStub) = AuthorDetails(
        uuid = author.uuid,
        name = author.name.orEmpty(),
        title = "",
        image = author.img?.let { Image(crops = mapOf("img" to it)) },
        twitterIdentifier = author.twitterUsername,
        facebookIdentifier = author.facebookUsername ?: author.facebookUid,
    )
}
