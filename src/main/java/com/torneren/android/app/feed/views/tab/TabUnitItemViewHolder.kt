/*
 * Binds one story row inside a tab unit. It builds the title, adding a colored "BREAKING: " prefix
 * for breaking news, and decides whether the branding, divider, thumbnail and rank number are
 * shown, based on the MediaStub and its parent TabUnit. It also wires a feed click that sends an
 * analytics event and opens the item through the injected INavigator. A holder is made with create
 * and then bound with setup, which needs the row's index and the full item array to place dividers
 * and numbers.
 */
package com.torneren.android.app.feed.views.tab

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.TabUnit
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.StoryRowBinding
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.ImageUtils
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.utils.span.CustomTypefaceSpan
import com.torneren.android.utils.support.setOnFeedClickListener
import torneren.android.feature_common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabUnitItemViewHolder(val binding: StoryRowBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    /**
     * Resolved lazily through Koin, so the lookup happens on the first click, not when the holder
     * is built.
     */
    private val navigator by inject<INavigator>()

    companion object {
        fun create(parent: ViewGroup): TabUnitItemViewHolder {
            // The parent supplies layout params, but the view is not attached; the caller adds it
            // to the container itself.
            val binding = StoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabUnitItemViewHolder(binding)
        }
    }

    fun setup(
        item: MediaStub,
        parentTabUnit: TabUnit,
        index: Int,
        mediaList: Array<MediaStub>,
        feedType: String,
        feedDistance: Int,
        inActivity: HTVActivity
    ) {
        // A null title becomes empty, so a breaking-news row with no title shows just the prefix.
        val title = item.title ?: ""
        val isBreakingNews = item.isBreakingNews

        if (isBreakingNews) {
            val colorGradientEnd = ContextCompat.getColor(
                itemView.context,
                R.color.breaking_news_gradient_end
            )
            val font = ResourcesCompat.getFont(
                itemView.context,
                R.font.montserrat_bold
            )
            val spannable = SpannableStringBuilder()
            val prefix = "BREAKING: "

            // getFont can return null when the font can't be loaded; the else branch then styles
            // the prefix with color only.
            if (font != null) {
                val spans = arrayOf(
                    ForegroundColorSpan(colorGradientEnd),
                    CustomTypefaceSpan(font)
                )

                // Both spans cover the same single prefix
                val start = spannable.length
                spannable.append(prefix)
                for (span in spans) {
                    // With INCLUSIVE_EXCLUSIVE, text appended at the span's end is not styled.
                    // With the 10-character prefix, both spans cover 0..10, and the title appended
                    // from 10 keeps the default look.
                    spannable.setSpan(span, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                val colorSpan = ForegroundColorSpan(colorGradientEnd)
                val start = spannable.length
                spannable.append(prefix)
                spannable.setSpan(colorSpan, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            spannable.append(title)
            // The builder is frozen into an immutable SpannedString before it is handed to the
            // TextView.
            binding.tabItemTitleTV.text = SpannedString(spannable)
        } else {
            binding.tabItemTitleTV.text = title
        }

        val branding = item.branding?.text
        // Branding shows only when its text is non-empty and the parent unit's title is not
        // "sponsored content" in any letter case, so a unit titled "Sponsored Content" hides it.
        if (branding != null && branding.isNotEmpty() && !"sponsored content".equals(
                parentTabUnit.title,
                true
            )
        ) {
            binding.tabItemBrandingTV.visibility = View.VISIBLE
            binding.tabItemBrandingTV.text = branding
            // Branding made only of spaces is still shown, but it gets an empty content
            // description rather than the formatted one.
            binding.tabItemBrandingTV.contentDescription = if (branding.isNotBlank()) {
                itemView.context.getString(
                    R.string.story_branding_desc,
                    branding
                )
            } else ""
        } else {
            binding.tabItemBrandingTV.visibility = View.GONE
        }

        // Text Color
        binding.tabItemTitleTV.setTextColor(
            ContextCompat.getColorStateList(itemView.context, com.torneren.android.app.R.color.unit_story_title_color)
        )

        // Divider
        binding.tabItemDivider.setVisible(index != mediaList.size - 1)
        // The divider above is hidden only on the last row. With five items, index 4 has none. The
        // color is applied either way.
        binding.tabItemDivider.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.list_divider
            )
        )

        // The thumbnail needs both the unit flag and a non-null image. Otherwise the title is
        // widened to fill the row.
        if (parentTabUnit.showThumbsRight && item.img != null) {
            binding.tabItemImageIV.visibility = View.VISIBLE
            ImageUtils.setImage(binding.tabItemImageIV, item.img, true)
        } else {
            val layoutParams = binding.tabItemTitleTV.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tabItemTitleTV.layoutParams = layoutParams
            binding.tabItemImageIV.visibility = View.GONE
        }

        val showNumbers = parentTabUnit.showNumbers
        if (showNumbers) {
            binding.tabItemNumberTV.visibility = View.VISIBLE
            // Numbers are 1-based, so index 0 shows "1".
            binding.tabItemNumberTV.text = "${index + 1}"
        } else {
            binding.tabItemNumberTV.visibility = View.GONE
        }

        // Only "main" and "weather" feeds map to an analytics event; any other feed type passes
        // null.
        val firebaseEvent: FirebaseEvent? = when (feedType) {
            "main" -> FirebaseEvent.UserClickedHomeListCell()
            "weather" -> FirebaseEvent.UserClickedWeatherListCell()
            else -> null
        }
        binding.storyRowRoot.setOnFeedClickListener(
            firebaseEvent,
            feedDistance,
            inActivity.meta,
            thunk@{
                // The navigator receives a copy() of the stub, not the bound instance.
                navigator.showActivity(item.type, id = item.coid, mediaStub = item.copy())
            }
        )
    }
}
