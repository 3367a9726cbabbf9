/*
 * Holds Gson shapes for parts of content API answers: the alert bar, single news alerts, search
 * hits and closings. The typealiases give the one shared ResponseData a name for each endpoint, so
 * the service signatures say which part they expect. Ids and counts are plain Ints that default to
 * 0, while strings, types and lists are nullable. The mappers in ContentMappers turn those nulls
 * into empty values, fallbacks or skipped items.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.weather.Institution
import com.elnefen.magnumapi.network.model.type.ContentType
import com.google.gson.annotations.SerializedName
import java.util.Date

/*
 * Every content API endpoint answers with the one ResponseData shape; these names say which part
 * of it an endpoint fills.
 */
typealias ContentDataResponse = ResponseData
typealias FeedDataResponse = ResponseData
typealias SearchHitsDataResponse = ResponseData
typealias StoriesDataResponse = ResponseData
typealias ClosingsDataResponse = ResponseData

/**
 * alerts stays null rather than empty when the key is absent, and reload falls back to 0.
 */
data class AlertBarResponse(
    @SerializedName("alerts") val alerts: List<NewsAlertResponse>? = null,
    @SerializedName("reload") val reload: Int = 0
)

/**
 * NewsAlertMapper turns a null type into ContentType.unknown and null title or text into empty
 * strings, while dest and baseUrl pass through as nullable.
 */
data class NewsAlertResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: ContentType? = null,
    @SerializedName("dest") val dest: String? = null,
    @SerializedName("coid") val coid: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("text") val text: String? = null,
    @SerializedName("base_url") val baseUrl: String? = null
)

/**
 * coid has no null state, so a hit without one reaches the model as 0, while duration and image
 * stay nullable all the way through.
 */
data class SearchHitDataResponse(
    @SerializedName("type") val type: ContentType? = null,
    @SerializedName("coid") val coid: Int = 0,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("pub_date") val pubDate: Date? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("image") val image: Image? = null
)

/**
 * ClosingsDataMapper copies each entry in order, replacing a null letter with an empty string and
 * null institutions with an empty list.
 */
data class ClosingResponse(
    @SerializedName("letter") val letter: String? = null,
    @SerializedName("institutions") val institutions: List<Institution>? = null
)
