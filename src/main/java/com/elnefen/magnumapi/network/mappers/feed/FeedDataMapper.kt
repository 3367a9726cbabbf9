/*
 * Checks a feed response and builds FeedData from it. Unit mapping is handed to FeedListMapper
 * with the same weather objects, and story-like units that lack the type their display needs are
 * then dropped. A missing title falls back to an empty string and a missing page to 1.
 */
package com.elnefen.magnumapi.network.mappers.feed

import com.elnefen.android.hub.LOG_TAG
import com.elnefen.magnumapi.network.dewy.FeedDataResponse
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.exception.ApiParseException
import com.elnefen.magnumapi.network.mappers.BaseMapper
import com.elnefen.magnumapi.network.model.data.FeedData
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit

/**
 * Maps api feed response to FeedData (internal Data model)
 */

class FeedDataMapper(
        private val simpleWeather: SimpleWeather?=null,
        private val fullWeather: FullWeather.BodyResponse?=null
) : BaseMapper<FeedDataResponse, FeedData> {

    /**
     * @throws ApiParseException - if feed type is not specified
     */
    @Throws(ApiException::class)
    override fun map(source: FeedDataResponse): FeedData {

        // This check comes first, so a feed without a type throws before any unit is mapped.
        if (source.type==null) {
            println("$LOG_TAG E: null feed type. $source")
            throw ApiParseException("feed type not specified")
        }

        // Inside FeedListMapper, a weather unit whose needed weather object is null fails its !!
        // assertion and is dropped there, so it never reaches this filter.
        val mappedFeedUnits = FeedListMapper(
                simpleWeather,
                fullWeather
        ).map(source.units)
        .filter {unit ->
            //when a story or TopStory unit has null media/story or media type/story type
            //then the feedunit is discarded
            when (unit) {
                is StoryUnit ->
                    unit.media?.type!=null
                is TopStoryUnit ->
                    unit.story?.type!=null
                else ->
                    true
            }
         }

        // Reaching this point means source.type was not null, since the check above throws
        // otherwise, so it is passed without a default.
        return FeedData(
                type = source.type,
                title = source.title ?: "",
                page = source.page ?: 1,
                units = mappedFeedUnits,
                meta = source.meta
        )
    }
}
