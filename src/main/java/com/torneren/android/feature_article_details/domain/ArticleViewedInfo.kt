/*
 * Holds one timed view of an article and checks that its id, start and duration are sensible.
 */
package com.torneren.android.feature_article_details.domain

import java.io.Serializable

data class ArticleViewedInfo(
    val coid: Int,
    val viewStartTimestamp: Long,
    val viewEndTimestamp: Long,
): Serializable {

    /**
     * Set in the constructor, so copy() recomputes it from the new timestamps.
     */
    val viewDuration = viewEndTimestamp - viewStartTimestamp

    fun isValid() = coid > 0 && viewStartTimestamp > 0 && viewDuration >= 0
}
