/*
 * Shows one related-content item in the article detail list: its image, its title and, for videos
 * only, a play overlay, with a tap on the row opening that item's detail screen. create inflates
 * the row, and setupView must be called on each bind. Every bind rewrites the image, the title,
 * both overlay views and the click listener, so a recycled holder shows nothing left over from its
 * previous item.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.elnefen.magnumapi.network.model.content.Related
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.inflate
import kotlinx.android.extensions.LayoutContainer

/**
 * containerView is the inflated row root and is also passed on as itemView, so every lookup here
 * searches the same view.
 */
class RelatedViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun setupView(activity: HTVActivity, content: Related) {
        setupRelatedImage(content)
        checkArticleTypeToShowMoreDetails(content)
        setupRelatedTitle(content)
        setupClickListener(activity, content)
    }

    private fun setupRelatedImage(content: Related) {
        ImageUtils.setImage(containerView.findViewById<SimpleDraweeView>(R.id.articleRelatedImage), content.image)
    }

    private fun checkArticleTypeToShowMoreDetails(content: Related) {
        // Only video items make the play background and button visible; other types hide them.
        if (content.related_type == ContentType.video) {
            containerView.findViewById<View>(R.id.articleRelatedImageOverlayPlayBg).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.articleRelatedImageOverlayPlayButton).visibility = View.VISIBLE
        } else {
            containerView.findViewById<View>(R.id.articleRelatedImageOverlayPlayBg).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.articleRelatedImageOverlayPlayButton).visibility = View.GONE
        }
    }

    private fun setupRelatedTitle(content: Related) {
        containerView.findViewById<TextView>(R.id.articleRelatedTitle).text = content.title
    }

    private fun setupClickListener(activity: HTVActivity, content: Related) {
        // Each bind sets a new listener in place of the old one, so a recycled row opens the item
        // it shows now; the listener keeps the activity and content passed to this bind.
        containerView.findViewById<ConstraintLayout>(R.id.articleRelatedLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // related_type selects the kind of detail screen and coid names the item, both
                // taken from the bound Related.
                Navigator.startBrowseDetailActivity(activity, content.related_type, content.coid, null)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup): RelatedViewHolder {
            val view = parent.inflate(R.layout.article_detail_related)
            return RelatedViewHolder(view)
        }
    }
}
