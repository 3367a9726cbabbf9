/*
 * Assigns each of a fixed set of analytics dimensions a distinct integer key, one singleton object
 * per dimension, numbered consecutively from 2 to 14.
 */
package com.torneren.android.app.ads_analytics

/**
 * Being sealed, the set of dimensions is closed, so a when expression over them can be exhaustive
 * without an else branch.
 */
sealed class AnalyticsDimension(val key: Int) {
    object Site : AnalyticsDimension(2)
    object Category : AnalyticsDimension(3)
    object Type : AnalyticsDimension(4)
    object Coid : AnalyticsDimension(5)
    object ContentCategory : AnalyticsDimension(6)
    object Channel : AnalyticsDimension(7)
    object Parent: AnalyticsDimension(8)
    object SecondLevelParent: AnalyticsDimension(9)
    object CID: AnalyticsDimension(10)
    object HitTimestamp: AnalyticsDimension(11)
    object SourceSite: AnalyticsDimension(12)
    object PublishDate : AnalyticsDimension(13)
    object AllCollections : AnalyticsDimension(14)
}
