/*
 * Adapts the shared MrecAdViewHolder to article lists, turning an ArticleRectangularAd's header
 * into ad targeting values.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torneren.android.app.ads_analytics.MrecAdListItemViews
import com.torneren.android.app.ads_analytics.MrecAdViewHolder
import com.torneren.android.app.ads_analytics.getPgTypeForContentType
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.UnitMrecBinding
import com.torneren.android.app.utils.ViewCache
import com.torneren.android.feature_article_details.domain.model.ArticleRectangularAd

/**
 * The views passed up pair the row root with its mrec ad view; the true flag, activity and adCache
 * go to the base class unchanged.
 */
class ArticleMrecAdViewHolder(
    binding: UnitMrecBinding,
    activity: HTVActivity,
    adCache: ViewCache<Int>?
) : MrecAdViewHolder(MrecAdListItemViews(binding.root, binding.mrecAd), true, activity, adCache) {

    fun setup(position: Int, item: ArticleRectangularAd) {
        val header = item.header
        // Falls back to the page type "article" whenever getPgTypeForContentType yields null for
        // the header's type.
        setup(position, header.coid, header.meta, "5", getPgTypeForContentType(header.type) ?: "article")
    }

    companion object {
        /**
         * The cast from ViewCache<in Int> to ViewCache<Int> is unchecked at runtime because of
         * type erasure, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        fun create(parent: ViewGroup, activity: HTVActivity, adCache: ViewCache<in Int>) = ArticleMrecAdViewHolder(
            UnitMrecBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity,
            adCache as ViewCache<Int>
        )
    }
}
