/*
 * Serializable domain model of an author where only name and title must be given; the other fields
 * default to null, or to an empty string for biography.
 */
package com.torneren.android.feature_author_details.domain

import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.data.Meta
import java.io.Serializable

data class AuthorDetails(
    val uuid: String? = null,
    val name: String,
    val title: String,
    val biography: String = "",
    val image: Image? = null,
    val twitterIdentifier: String? = null,
    val facebookIdentifier: String? = null,
    val email: String? = null,
    val meta: Meta? = null
) : Serializable
