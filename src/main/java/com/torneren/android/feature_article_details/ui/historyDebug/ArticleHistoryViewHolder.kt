/*
 * Binds one viewed-article history entry to a list row. create inflates the row layout for a
 * parent, and setup writes the id, the raw duration and the formatted start and end times into the
 * row's text views.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torneren.android.feature_article_details.databinding.ArticleHistoryItemBinding
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import java.text.SimpleDateFormat
import java.util.Date

class ArticleHistoryViewHolder(
    val binding: ArticleHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Formats in the device's default locale and time zone, and each holder keeps its own
     * formatter instance.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yy   HH:mm:ss")

    fun setup(item: ArticleViewedInfo) = with(item) {
        binding.coidTV.text = "COID: $coid"
        binding.durationTV.text = "Duration: $viewDuration ms"
        // Timestamps are read as milliseconds since the epoch. The duration above is printed as
        // stored, not computed from these two values.
        val start = Date(viewStartTimestamp)
        val end = Date(viewEndTimestamp)
        binding.startTimeTV.text = "Start time: ${dateFormat.format(start)}"
        binding.endTimeTV.text = "End time: ${dateFormat.format(end)}"
    }

    companion object {
        fun create(parentView: ViewGroup): ArticleHistoryViewHolder {
            val binding = ArticleHistoryItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                false
            )
            return ArticleHistoryViewHolder(binding)
        }
    }
}
