/*
 * Converts stored view records to domain view info and back; each direction copies the coid and
 * the two view timestamps.
 */
package com.torneren.android.feature_article_details.data.history

import com.torneren.android.feature_article_details.domain.ArticleViewedInfo

class ArticleHistoryMapper {
    fun toDomain(entity: ArticleViewedEntity) =
        ArticleViewedInfo(entity.coid, entity.startTimestamp, entity.endTimestamp)

    fun toDataModel(info: ArticleViewedInfo) =
        ArticleViewedEntity(coid = info.coid, startTimestamp = info.viewStartTimestamp, endTimestamp = info.viewEndTimestamp)
}
