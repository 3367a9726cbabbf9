/*
 * Turns an article header and station code into analytics article data, deriving sections and
 * subsections from the navigation context and header metadata. Each optional text or list field
 * becomes null rather than blank or empty.
 */
package com.torneren.android.feature_article_details.ui

import com.torneren.android.app.ads_analytics.WelredorArticleData
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.feature_article_details.domain.model.ArticleHeader

class WelredorArticleDataMapper {
    fun mapArticleHeader(header: ArticleHeader, stationCode: String): WelredorArticleData {
        // Non-string entries are dropped before counting; three entries [a, b, c] give first b and
        // second c, two [a, b] give a and b, one gives a and null, and zero or four-plus give both
        // null.
        val navContextList = header.meta?.navContext?.filterIsInstance<String>() ?: listOf()
        val firstNavItem = when (navContextList.size) {
            1 -> navContextList[0]
            2 -> navContextList[0]
            3 -> navContextList[1]
            else -> null
        }
        val secondNavItem = when (navContextList.size) {
            2 -> navContextList[1]
            3 -> navContextList[2]
            else -> null
        }

        // A blank author name yields an empty list, which later becomes null authors.
        val handle = header.author?.name?.let { listOf(it).filter(String::isNotBlank) } ?: listOf()

        // Nav item and metadata value are merged after dropping nulls and blanks, so "news" in
        // both collapses to one entry.
        val sections = listOf(
            firstNavItem,
            header.meta?.section
        )

        val subsections = listOf(
            secondNavItem,
            header.meta?.subsection
        )

        // Format the publication date as an ISO 8601 timestamp in UTC
        val date = header.publicationDate?.let {
            HtvDateUtils.getDateInFormat(
                it,
                "UTC",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
        }

        return WelredorArticleData(
            station = stationCode,
            id = header.uuid,
            title = header.articleTitle.takeIf(String::isNotBlank),
            description = header.subtitle.takeIf(String::isNotBlank),
            authors = handle.takeIf(List<String>::isNotEmpty),
            sections = sections.filterNotNull().filter(String::isNotBlank).distinct().takeIf(List<String>::isNotEmpty),
            subsection = subsections.filterNotNull().filter(String::isNotBlank).distinct().takeIf(List<String>::isNotEmpty),
            publishedAt = date
        )
    }
}
