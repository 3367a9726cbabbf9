/*
 * Binds one article paragraph row by writing text into the single grafTv view through
 * UrlUtils.setStringWithHrefs. setupView picks the branch by runtime class: Graf supplies its own
 * text, while HtmlContent becomes a single link. The constructor is private, so create, which
 * inflates the layout, is the only way to build the holder.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.Graf
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.UrlUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.inflate

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class GrafViewHolder private constructor(override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun setupView(content: Content, activity: HTVActivity) {
        when(content) {
            is HtmlContent -> setupHtml(content, activity)
            is Graf -> setupGrafText(content, activity)
            else -> {
                Timber.tag(LOG_TAG)
                Timber.e("Unexpected ContentType: ${content.type}")
                // Unknown content hides the text view. Each handled branch sets it visible again,
                // which recycled holders need.
                containerView.findViewById<TextView>(R.id.grafTv).visibility = View.GONE
            }
        }
    }

    private fun setupGrafText(graf: Graf, activity: HTVActivity) {
        containerView.findViewById<TextView>(R.id.grafTv).visibility = View.VISIBLE
        val text = graf.text
        UrlUtils.setStringWithHrefs(activity, text, containerView.findViewById<TextView>(R.id.grafTv))
    }

    private fun setupHtml(htmlContent: HtmlContent, activity: HTVActivity) {
        containerView.findViewById<TextView>(R.id.grafTv).visibility = View.VISIBLE
        // Wraps the title in one anchor that points at the content URL, so the whole title renders
        // as a link.
        val text = "<a href=\"${htmlContent.url}\">${htmlContent.title}</a>"
        UrlUtils.setStringWithHrefs(activity, text, containerView.findViewById<TextView>(R.id.grafTv))
    }

    companion object {
        fun create(parent: ViewGroup) : GrafViewHolder {
            val view = parent.inflate(R.layout.article_detail_graf)
            return GrafViewHolder(view)
        }
    }

}
