/*
 * Binds one search hit to a list row: the title, a heading built from date, time and type, and the
 * body text rendered from HTML with list support. A click on the row reports the item most
 * recently bound, so setupView must run before clicks have any effect.
 */
package com.torneren.android.feature_search.ui.recycler

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_search.databinding.SearchhitRowBinding
import com.torneren.android.feature_search.domain.model.SearchResultItem
import java.util.Locale

class SearchHitsViewHolder(
    private val binding: SearchhitRowBinding,
    private val onItemClicked: (SearchResultItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind and null until the first one, so a click before any bind calls
     * nothing.
     */
    private var currentItem: SearchResultItem? = null

    init {
        binding.root.setOnClickListener {
            currentItem?.let(onItemClicked)
        }
    }

    fun setupView(searchResultItem: SearchResultItem) {
        currentItem = searchResultItem

        with(binding) {
            hitTitleTv.text = searchResultItem.title
            // A blank date or time is skipped together with its separator; for example date "3
            // May", a blank time and a type named "article" give "3 May | Article".
            hitHeadingTv.text = buildString {
                if (searchResultItem.date.isNotBlank()) {
                    append(searchResultItem.date)
                    append(" | ")
                }

                if (searchResultItem.time.isNotBlank()) {
                    append(searchResultItem.time)
                    append(" | ")
                }

                // Upper-case only the first character of the type name
                append(searchResultItem.type.name.replaceFirstChar { it.toString().uppercase(Locale.US) })
            }

            // HTML rendering ignores plain newlines, so they are turned into <br /> first. List
            // tags are repaired before rendering and then drawn by the custom tag handler, and
            // null text shows as empty.
            hitTextTv.text = Html.fromHtml(
                searchResultItem.text.orEmpty()
                    .replace("\n", "<br />")
                    .replaceBrokenHtmlListTags(),
                Html.FROM_HTML_MODE_LEGACY,
                null,
                HtmlListTagHandler(),
            )
        }
    }
}
