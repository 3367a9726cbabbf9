/*
 * Binds a MapHeader by hiding the top image and showing the header map view configured with the
 * item's GeoMap, then clears and destroys that map when the row is recycled.
 */
package com.torneren.android.feature_article_details.ui.viewholders.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torneren.android.feature_article_details.databinding.ArticleDetailHeaderBinding
import com.torneren.android.feature_article_details.domain.model.MapHeader
import com.torneren.android.feature_article_details.ui.ArticleAdapter
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity

class MapHeaderViewHolder(
    binding: ArticleDetailHeaderBinding,
    articleAdapter: ArticleAdapter,
    activity: ArticleDetailActivity
) : HeaderViewHolder<MapHeader>(binding, articleAdapter, activity) {

    override fun setupView(item: MapHeader) {
        super.setupView(item)
        // A map header never shows the top image container, whatever topImage holds.
        binding.topImageContainer.visibility = View.GONE
        binding.htvMapView.run {
            visibility = View.VISIBLE
            // Each bind calls initialize then configure, and each recycle calls clear then
            // destroy, so the map view's setup and teardown stay paired per bind.
            initialize()
            configure(item.map)
        }
        binding.authorBottomDivider.visibility = View.VISIBLE
    }

    override fun onViewRecycled() {
        binding.htvMapView.run {
            clear()
            destroy()
        }
    }

    companion object {
        fun create(parent: ViewGroup, articleAdapter: ArticleAdapter, activity: ArticleDetailActivity) =
            MapHeaderViewHolder(
                ArticleDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                articleAdapter,
                activity
            )
    }
}
