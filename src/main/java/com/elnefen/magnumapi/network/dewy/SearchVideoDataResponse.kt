/*
 * Video search result in which every property is nullable, so readers must handle any field being
 * absent; unlike the other models, it is not Serializable.
 */
package com.elnefen.magnumapi.network.dewy

data class SearchVideoDataResponse(
    val media_url: String?,
    val title: String?,
    val description: String?,
    val media_type: String?,
    val image_url: String?,
    val duration: Int?,
    val date_publish: String?,
    val analytics_cat: String?,
    val analytics_screenname: String?,
    val ad_cat: String?,
    val preroll_tagV2: String?
)
