/*
 * Holds mappers that turn content API data shapes into app models. Each one reads only its source
 * and builds a new model. Missing content in a content answer throws ApiParseException, and
 * optional strings and lists become empty. A missing page number becomes 1, and search hits
 * lacking key fields are skipped instead of failing the whole answer. WidgetDataMapper differs
 * from the rest because it calls the model-level map on its source before reading any field.
 */
package com.elnefen.magnumapi.network.mappers

import com.elnefen.magnumapi.network.dewy.ClosingsDataResponse
import com.elnefen.magnumapi.network.dewy.ContentDataResponse
import com.elnefen.magnumapi.network.dewy.NewsAlertResponse
import com.elnefen.magnumapi.network.dewy.SearchHitsDataResponse
import com.elnefen.magnumapi.network.dewy.StoriesDataResponse
import com.elnefen.magnumapi.network.entities.WidgetDataResponse
import com.elnefen.magnumapi.network.exception.ApiParseException
import com.elnefen.magnumapi.network.mappers.feed.FeedListMapper
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.NewsAlert
import com.elnefen.magnumapi.network.model.content.SearchHit
import com.elnefen.magnumapi.network.model.content.weather.Closing
import com.elnefen.magnumapi.network.model.data.ClosingsData
import com.elnefen.magnumapi.network.model.data.SearchHitsData
import com.elnefen.magnumapi.network.model.data.StoriesData
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit

/**
 * An object because it holds no state. An answer without content is an error here rather than an
 * empty model.
 */
object ContentMapper : BaseMapper<ContentDataResponse, Content> {
    override fun map(source: ContentDataResponse): Content =
        source.content ?: throw ApiParseException("response holds no content")
}

/**
 * count and coid are copied as read, so absent values arrive as 0. type never fails, falling back
 * to ContentType.unknown.
 */
class NewsAlertMapper : BaseMapper<NewsAlertResponse, NewsAlert> {
    override fun map(source: NewsAlertResponse) = NewsAlert(
        title = source.title.orEmpty(),
        dest = source.dest,
        count = source.count,
        coid = source.coid,
        type = source.type ?: ContentType.unknown,
        text = source.text.orEmpty(),
        baseUrl = source.baseUrl
    )
}

/** Hits without a type, uuid or title are dropped. */
class SearchHitsDataMapper : BaseMapper<SearchHitsDataResponse, SearchHitsData> {
    /**
     * Each return@mapNotNull exits only the lambda for the current hit, so one bad hit is skipped
     * and the rest still map. For example, three hits where the second lacks a uuid give a list of
     * two. total and the search echo fields pass through, with null types and sort turned empty.
     */
    override fun map(source: SearchHitsDataResponse) = SearchHitsData(
        hits = source.hits.orEmpty().mapNotNull { hit ->
            SearchHit(
                type = hit.type ?: return@mapNotNull null,
                coid = hit.coid,
                uuid = hit.uuid ?: return@mapNotNull null,
                title = hit.title ?: return@mapNotNull null,
                text = hit.text.orEmpty(),
                pubDate = hit.pubDate,
                duration = hit.duration,
                image = hit.image
            )
        },
        page = source.page ?: 1,
        total = source.total,
        types = source.types.orEmpty(),
        sort = source.sort.orEmpty()
    )
}

/**
 * searchMessage, count, city, state and zip are copied unchanged, so their nullability comes
 * straight from the response.
 */
class ClosingsDataMapper : BaseMapper<ClosingsDataResponse, ClosingsData> {
    override fun map(source: ClosingsDataResponse) = ClosingsData(
        closings = source.closings.orEmpty().map { Closing(it.letter.orEmpty(), it.institutions.orEmpty()) },
        searchMessage = source.searchMessage,
        count = source.count,
        city = source.city,
        state = source.state,
        zip = source.zip
    )
}

/**
 * The units list goes to a fresh FeedListMapper as it stands. hasNext falls back to false, so a
 * reader paging on it stops when the server omits the flag.
 */
class StoriesDataMapper : BaseMapper<StoriesDataResponse, StoriesData> {
    override fun map(source: StoriesDataResponse) = StoriesData(
        units = FeedListMapper().map(source.units),
        page = source.page ?: 1,
        hasNext = source.hasNext ?: false
    )
}

/** Fills the weather placeholders of the widget data for the active zip, then maps it. */
object WidgetDataMapper : BaseMapper<WidgetDataResponse, WidgetData> {
    override fun map(source: WidgetDataResponse): WidgetData {
        // This call runs before any field is read below, so the WidgetData is built from the
        // source after its weather placeholders have been filled.
        com.elnefen.magnumapi.network.model.map(source)
        // Null strings become empty and the icon name goes through WeatherIconType.getIconType. A
        // topStory that is not a TopStoryUnit becomes null through the safe cast instead of
        // throwing.
        return WidgetData(
            station = source.station.orEmpty(),
            zip = source.zip.orEmpty(),
            icon = WeatherIconType.getIconType(source.icon),
            conditions = source.conditions.orEmpty(),
            city = source.city.orEmpty(),
            state = source.state.orEmpty(),
            temp = source.temp.orEmpty(),
            alerts = source.alerts,
            topStory = source.topStory as? TopStoryUnit
        )
    }
}
