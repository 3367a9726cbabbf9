/*
 * Shows one day-part text forecast as a row with a heading and a description. `create` inflates
 * the row for a parent and wraps it in a holder. `setup` is then called for each item that is
 * bound.
 */
package com.torneren.android.app.feed.views.extendedcarousel.text

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.DayPart
import com.elnefen.magnumapi.network.model.unit.UserFriendlyWeekDayAlias
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselTextDayPartItem
import com.torneren.android.app.databinding.RowExtCarouselTextBinding
import torneren.android.feature_common.R

class ItemViewHolder(private val binding: RowExtCarouselTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setup(item: WeatherExtendedCarouselTextDayPartItem) {
        // The branches are checked in order, so TODAY with NIGHT gets the localized "tonight"
        // string and never reaches the last branch. Any DAY part shows only the alias's enum name.
        // Every other combination shows the alias and part enum names joined by a space.
        binding.forecastDayTv.text = when {
            item.weekDayAlias == UserFriendlyWeekDayAlias.TODAY && item.dayPart == DayPart.NIGHT -> itemView.context.getString(R.string.weather_tonight)
            item.dayPart == DayPart.DAY -> item.weekDayAlias.name
            else -> "${item.weekDayAlias.name} ${item.dayPart.name}"
        }
        binding.forecastDescriptionTv.text = item.description
    }

    companion object {
        fun create(parent: ViewGroup) : ItemViewHolder {
            // `attachToRoot` is false because the RecyclerView attaches the row itself.
            val binding = RowExtCarouselTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
    }

}
