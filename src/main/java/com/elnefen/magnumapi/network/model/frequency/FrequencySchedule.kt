/*
 * Describes one schedule entry as Gson reads it: each JSON key named in SerializedName maps to a
 * nullable field, so a missing key leaves that field null. Serializable lets the whole entry pass
 * through Java serialization.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrequencySchedule (
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("programId")
    val programId: String?,
    @SerializedName("programType")
    val programType: String?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("genre")
    val genre: String?,
    @SerializedName("series")
    val series: String?,
    @SerializedName("keywords")
    val keywords: String?,
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("caid")
    val caid: String?,
    @SerializedName("episode")
    val episode: Int?,
    @SerializedName("season")
    val season: Int?
): Serializable
