/*
 * Holds the Gson shapes for the data part of the frequency, chaptering and policy answers from the
 * content API. Every field is nullable, so a key the JSON leaves out reads as null. The frequency
 * mappers then decide which nulls are errors and which become empty lists. The chaptering and
 * policy shapes each hold a single nullable field, so callers must handle an answer that carries
 * nothing.
 */
package com.elnefen.magnumapi.network.dewy

import com.elnefen.magnumapi.network.model.data.ChapterInfo
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.data.PolicyData
import com.elnefen.magnumapi.network.model.frequency.FrequencyPlaylist
import com.elnefen.magnumapi.network.model.frequency.FrequencyPrimaryStream
import com.elnefen.magnumapi.network.model.frequency.FrequencySchedule
import com.elnefen.magnumapi.network.model.frequency.FrequencyUnits
import com.google.gson.annotations.SerializedName

data class FrequencyMainResponse(
    @SerializedName("primary_stream") val primaryStream: FrequencyPrimaryStream?,
    @SerializedName("schedule") val schedule: List<FrequencySchedule>?,
    @SerializedName("playlists") val playlists: List<FrequencyPlaylist>?,
    @SerializedName("units") val units: List<FrequencyUnits>?,
    @SerializedName("meta") val meta: Meta?
)

/**
 * The on-demand endpoint fills only units and meta, with no stream, schedule or playlists.
 */
data class FrequencyOriginalsResponse(
    @SerializedName("units") val units: List<FrequencyUnits>?,
    @SerializedName("meta") val meta: Meta?
)

data class ChapteringDataResponse(
    @SerializedName("chapters") val chapters: List<ChapterInfo>?
)

data class PoliciesDataResponse(
    @SerializedName("policy") val policy: PolicyData?
)
