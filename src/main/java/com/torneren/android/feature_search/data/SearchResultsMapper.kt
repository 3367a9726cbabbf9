/*
 * Turns a page of network search hits into domain search results. Each hit's publication timestamp
 * is formatted into separate date and time strings in the time zone given to the constructor. The
 * total and page number pass through unchanged, and the other hit fields are copied as they are.
 */
package com.torneren.android.feature_search.data

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.content.SearchHit
import com.elnefen.magnumapi.network.model.data.SearchHitsData
import com.torneren.android.feature_search.domain.model.SearchResult
import com.torneren.android.feature_search.domain.model.SearchResultItem
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SearchResultsMapper(tz: TimeZone) {

    /**
     * Both formats use Locale.US, so month names and the AM/PM marker stay in English whatever the
     * device locale; for example, a 14:05 timestamp becomes "2:05 PM".
     */
    private val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US).apply {
        timeZone = tz
    }

    private val timeFormat = SimpleDateFormat("h:mm aa", Locale.US).apply {
        timeZone = tz
    }

    fun mapToDomain(data: SearchHitsData) = SearchResult(
        totalResults = data.total,
        page = data.page,
        pageItems = data.hits.map { hit: SearchHit ->
            var date = ""
            // If formatting fails, that field stays empty and a warning is logged, so one bad
            // timestamp never drops the hit or fails the whole page.
            try {
                date = dateFormat.format(hit.pubDate)
            } catch (e: Exception) {
                Timber.tag(LOG_TAG)
                Timber.w(e, "Error parsing date.")
            }
            var time = ""
            try {
                time = timeFormat.format(hit.pubDate)
            } catch (e: Exception) {
                Timber.tag(LOG_TAG)
                Timber.w(e, "Error parsing date.")
            }
            SearchResultItem(
                type = hit.type,
                coid = hit.coid,
                date = date,
                time = time,
                title = hit.title,
                text = hit.text,
            )
        }
    )
}
