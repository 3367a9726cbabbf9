/*
 * Serializable search video in which media_url and title are non-null. Its mapper fills every
 * field, using empty strings or 0.
 */
package com.elnefen.magnumapi.network.model.frequency

import java.io.Serializable

data class SearchFrequencyVideo(
    val media_url: String,
    val title: String,
    val description: String?,
    val media_type: String?,
    val image_url: String?,
    val duration: Int?,
    val date_publish: String?,
    val analytics_cat: String?,
    val analytics_screenname: String?,
    val ad_cat: String?,
    val preroll_tagV2: String?
) : Serializable
