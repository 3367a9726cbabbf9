/*
 * Binds one day of the extended forecast into a row. The row shows the weekday alias, month and
 * day, a weather icon and the sky condition, with high and low temperatures and chance of
 * precipitation. The icon resource comes from an injected WeatherDrawableResolver, and helper
 * extensions format the numbers using the item view's context.
 */
package com.torneren.android.app.feed.views.extendedcarousel.extended

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.UserFriendlyWeekDayAlias
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem
import com.torneren.android.app.databinding.UnitWeatherExtCarouselExtendedItemBinding
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class ItemViewHolder(private val binding: UnitWeatherExtCarouselExtendedItemBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val weatherDrawableResolver by inject<WeatherDrawableResolver>()

    /**
     * Every view is set on each call, visibility included, so a recycled row never shows a
     * previous day's values.
     */
    fun setupView(item: WeatherExtendedCarouselExtendedItem) {
        // Today's high is hidden once it is past 15:00 in the item's timezone
        val isTodayAfterHour = HtvDateUtils.checkIfIsAfterHour(15, item.timezone) && item.weekDayAlias == UserFriendlyWeekDayAlias.TODAY


        // The enum name is lowercased and then capitalized, so TODAY becomes "Today".
        binding.extendedItemWeekDayAlias.text =
            item.weekDayAlias.name.lowercase().capitalize()
        binding.extendedItemMonthDayTv.text = item.monthAndDay
        binding.extendedItemImg.setImageResource(
            weatherDrawableResolver.getWeatherIconDrawableResId(
                item.weatherIcon
            )
        )
        binding.extendedConditionTv.text = item.skyCondition
        binding.extendedHighTempValueTv.text = getFormattedTempInF(item.temperatureHigh, itemView.context)
        // Only a TODAY item can be hidden. At 16:00 in its timezone it is hidden, and TOMORROW
        // stays visible at any hour. isInvisible keeps the space, so the columns don't shift.
        binding.extendedHighTemp.isInvisible = isTodayAfterHour
        // The value is hidden together with its label. Because both are set back to visible
        // whenever the check is false, a recycled row shows the high again.
        binding.extendedHighTempValueTv.isInvisible = isTodayAfterHour;
        binding.extendedLowTempValueTv.text = getFormattedTempInF(item.temperatureLow, itemView.context)
        binding.extendedChancePrecipValueTv.text = getFormattedChancePrecip(item.chanceOfPrecipitation, itemView.context)
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemViewHolder(
                UnitWeatherExtCarouselExtendedItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }
}
