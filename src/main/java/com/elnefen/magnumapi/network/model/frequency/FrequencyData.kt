/*
 * Gson model of a frequency response: a primary stream, schedule, playlists, units and meta, each
 * read from its named JSON key.
 */
package com.elnefen.magnumapi.network.model.frequency

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.Meta

data class FrequencyData(
    @SerializedName("primary_stream") val primaryStream: FrequencyPrimaryStream,
    @SerializedName("schedule") val schedule: List<FrequencySchedule>,
    @SerializedName("playlists") val playlists: List<FrequencyPlaylist>,
    @SerializedName("units") val units: List<FrequencyUnits>,
    @SerializedName("meta") val meta: Meta
) {
    /**
     * Deprecated snake_case alias that only reads primaryStream.
     */
    @Deprecated("Use primaryStream instead", ReplaceWith("primaryStream"))
    val primary_stream
        get() = primaryStream
}
