/*
 * Builds the Firebase analytics parameter map sent when a related-content item is clicked.
 * createAnalyticsParams first fills fixed recirculation and click dimensions, the source label,
 * media type, id, a timestamp and a near-me flag. When the item has meta, it adds source site,
 * publish date, three collection levels taken from the nav context, and all collections, leaving
 * out any of these that are empty. The class keeps no state, so each call builds a fresh map.
 */
package com.torneren.android.feature_article_details.ui.viewholders.related

import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsDimension
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.content.getAllCollectionsList
import com.torneren.android.app.utils.content.getAllCollectionsString
import com.torneren.android.feature_article_details.domain.model.ArticleRelatedContent
import java.util.Date
import java.util.Locale

class RelatedContentAnalytics {
    fun createAnalyticsParams(content: ArticleRelatedContent): Map<FirebaseAnalyticsDimension, String> {
        val contentType = content.contentType.toString()
        val coid = content.coid.toString()
        // Read at call time, so two calls for the same item can give different values.
        val hitTimestamp =
            HtvDateUtils.getDateInFormat(Date(), "UTC", "yyyy-MM-dd'T'HH:mm:ss'Z'")

        //determine if it's nearme or not
        val isNearMe =
            content.meta?.getAllCollectionsList()?.any { it.startsWith("map-collection-") } == true

        // label is "RecEmbed" if the related article is from a rec embed, "Related" otherwise
        val source = if (content.source == "recembed") {
            "RecEmbed"
        } else {
            "Related"
        }

        // Every entry here is kept even if empty; uppercasing with Locale.US makes the media type
        // the same on every device locale.
        val params = mutableMapOf<FirebaseAnalyticsDimension, String>(
            FirebaseAnalyticsDimension.EventCategory to RECIRCULATION,
            FirebaseAnalyticsDimension.EventAction to CLICK,
            FirebaseAnalyticsDimension.EventLabel to source,
            FirebaseAnalyticsDimension.MediaType to contentType.uppercase(Locale.US),
            FirebaseAnalyticsDimension.Coid to coid,
            FirebaseAnalyticsDimension.HitTimestamp to hitTimestamp,
            FirebaseAnalyticsDimension.EmbedParentCategory to if (isNearMe) "NearMe" else "default"
        )
        content.meta?.let {
            // A null navContext is treated like an empty one and ends in the all-undefined branch.
            val incomingNavContext = it.navContext ?: emptyArray()
            // the last entries are the most specific: fill from the subsection upwards
            val (primary, section, subsection) = when (incomingNavContext.size) {
                3 -> {
                    Triple(incomingNavContext[0], incomingNavContext[1], incomingNavContext[2])
                }

                // For example, ["news", "local"] gives primary "undefined", section "news",
                // subsection "local".
                2 -> {
                    Triple(NAV_CONTEXT_UNDEFINED, incomingNavContext[0], incomingNavContext[1])
                }

                // Zero entries, or more than three, fall to the else branch below, so every level
                // becomes "undefined".
                1 -> {
                    Triple(NAV_CONTEXT_UNDEFINED, NAV_CONTEXT_UNDEFINED, incomingNavContext[0])

                }

                else -> Triple(NAV_CONTEXT_UNDEFINED, NAV_CONTEXT_UNDEFINED, NAV_CONTEXT_UNDEFINED)
            }

            val relatedStoryNavParams = mapOf(
                FirebaseAnalyticsDimension.SourceSite to it.sourceSite,
                FirebaseAnalyticsDimension.PublishDate to it.publishDate,
                FirebaseAnalyticsDimension.PrimaryCollection to primary,
                FirebaseAnalyticsDimension.SectionName to section,
                FirebaseAnalyticsDimension.SubsectionName to subsection,
                FirebaseAnalyticsDimension.AllCollections to it.getAllCollectionsString()
            )

            // Only empty strings are dropped; the "undefined" placeholders are kept, and none of
            // these keys appear in the base map, so nothing is overwritten.
            params.putAll(relatedStoryNavParams.filterValues { it.isNotEmpty() })
        }

        return params
    }

    companion object {
        private const val RECIRCULATION = "Recirculation"
        private const val CLICK = "click"
        private const val NAV_CONTEXT_UNDEFINED = "undefined"
    }
}
