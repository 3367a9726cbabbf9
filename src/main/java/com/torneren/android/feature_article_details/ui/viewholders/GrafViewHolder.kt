/*
 * Binds one article paragraph to a text view. When the paragraph has a link target, its text is
 * wrapped in an anchor tag. The view is hidden when the resulting string is blank, and the string
 * is rendered through `setStringWithHrefs`.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.setStringWithHrefs
import com.torneren.android.feature_article_details.databinding.ArticleDetailGrafBinding
import com.torneren.android.feature_article_details.domain.model.ArticleParagraph

class GrafViewHolder(
    private val binding: ArticleDetailGrafBinding,
    private val activity: HTVActivity
) : RecyclerView.ViewHolder(binding.root) {

    fun setupView(content: ArticleParagraph) {
        // For example, text "Read more" with href "x" gives `<a href="x">Read more</a>`. A null or
        // blank href leaves the text unchanged.
        val text = if (!content.textHref.isNullOrBlank()) {
            "<a href=\"${content.textHref}\">${content.text}</a>"
        } else {
            content.text
        }

        // Visibility is decided on the built string, so a blank text that has an href still gives
        // a non-blank anchor and stays visible.
        binding.grafTv.setVisible(text.isNotBlank())

        setStringWithHrefs(
            activity,
            text,
            binding.grafTv
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            activity: HTVActivity
        ): GrafViewHolder {
            val binding = ArticleDetailGrafBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return GrafViewHolder(binding, activity)
        }
    }
}
