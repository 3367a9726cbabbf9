/*
 * Flattens a search video response into SearchFrequencyVideo. Each null field becomes an empty
 * string, or 0 for duration, so the result holds no nulls even where the model allows them.
 */
package com.elnefen.magnumapi.network.mappers.frequency

import com.elnefen.magnumapi.network.dewy.SearchVideoDataResponse
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.frequency.SearchFrequencyVideo

class SearchFrequencyVideoMapper() : BaseMapper<SearchVideoDataResponse, SearchFrequencyVideo> {
    override fun map(source: SearchVideoDataResponse): SearchFrequencyVideo {
        // The arguments are named, so their order can differ from the constructor's.
        return SearchFrequencyVideo(
            media_url = source.media_url ?: "",
            duration = source.duration ?: 0,
            description = source.description ?: "",
            title = source.title ?: "",
            date_publish = source.date_publish ?: "",
            image_url = source.image_url ?: "",
            media_type = source.media_type ?: "",
            ad_cat = source.ad_cat ?: "",
            analytics_cat = source.analytics_cat ?: "",
            analytics_screenname = source.analytics_screenname ?: "",
            preroll_tagV2 = source.preroll_tagV2 ?: ""
        )
    }
}
