package com.torneren.android.feature_article_details.domain.model

/**
 * Mrec ad slot; the header of its article gives the ad targeting.
 */
data class ArticleRectangularAd(val header: ArticleHeader) : ArticleContent
