/*
 * Holds mappers from the frequency data shapes to frequency models. They differ in which missing
 * values they reject: the main answer needs its stream and meta, while the others accept any
 * nulls.
 */
package com.elnefen.magnumapi.network.mappers.frequency

import com.elnefen.magnumapi.network.dewy.FrequencyMainResponse
import com.elnefen.magnumapi.network.dewy.FrequencyOriginalsResponse
import com.elnefen.magnumapi.network.dewy.SearchFrequencyDataResponse
import com.elnefen.magnumapi.network.exception.ApiParseException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.frequency.FrequencyData
import com.elnefen.magnumapi.network.model.frequency.FrequencyOnDemandData
import com.elnefen.magnumapi.network.model.frequency.SearchFrequencyData

/**
 * A null primaryStream or meta throws ApiParseException before any FrequencyData exists. Null
 * schedule, playlists or units become empty lists.
 */
class FrequencyMainDataMapper : BaseMapper<FrequencyMainResponse, FrequencyData> {
    override fun map(source: FrequencyMainResponse): FrequencyData = FrequencyData(
        primaryStream = source.primaryStream ?: throw ApiParseException("no primary stream"),
        schedule = source.schedule.orEmpty(),
        playlists = source.playlists.orEmpty(),
        units = source.units.orEmpty(),
        meta = source.meta ?: throw ApiParseException("no meta")
    )
}

/**
 * meta may stay null here, unlike the main answer, and only units is turned from null into empty.
 */
class FrequencyOriginalsDataMapper : BaseMapper<FrequencyOriginalsResponse, FrequencyOnDemandData> {
    override fun map(source: FrequencyOriginalsResponse) = FrequencyOnDemandData(source.units.orEmpty(), source.meta)
}

/**
 * Null videos or series become empty lists, while total and meta pass through exactly as read.
 */
class SearchFrequencyDataMapper : BaseMapper<SearchFrequencyDataResponse, SearchFrequencyData> {
    override fun map(source: SearchFrequencyDataResponse) =
        SearchFrequencyData(source.videos.orEmpty(), source.series.orEmpty(), source.total, source.meta)
}
