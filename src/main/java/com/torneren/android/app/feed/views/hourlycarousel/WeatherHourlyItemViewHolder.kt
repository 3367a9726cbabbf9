/*
 * Fills one row of the hourly forecast carousel from a single hourly item. The time and sky text
 * are copied straight into their views, and the resolver maps the icon key to a drawable.
 * Temperature, feels-like and precipitation chance are formatted using the row's context. A
 * recycled holder can be bound again, since each call overwrites all six views.
 */
package com.torneren.android.app.feed.views.hourlycarousel

import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselItem
import com.torneren.android.app.databinding.UnitWeatherHourlyCarouselItemBinding
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WeatherHourlyItemViewHolder(val binding: UnitWeatherHourlyCarouselItemBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Koin injects this lazily, so it is first resolved on the first setupView call and not when
     * the holder is built.
     */
    private val weatherDrawableResolver: WeatherDrawableResolver by inject()

    fun setupView(hourlyItem: WeatherHourlyCarouselItem) {
        binding.hourlyItemTitle.text = hourlyItem.time

        val iconResId = weatherDrawableResolver.getWeatherIconDrawableResId(hourlyItem.icon)
        binding.hourlyItemImg.setImageResource(iconResId)
        binding.hourlyConditionTv.text = hourlyItem.sky

        // Both temperatures use the same Fahrenheit formatter, and the item view's context is
        // passed so the formatters can read resources.
        binding.hourlyTemperatureTv.text = getFormattedTempInF(hourlyItem.temperature, itemView.context)
        binding.hourlyFeelsLikeValueTv.text = getFormattedTempInF(hourlyItem.feelsLike, itemView.context)
        binding.hourlyChancePrecipValueTv.text = getFormattedChancePrecip(hourlyItem.chanceOfPrecipitation, itemView.context)
    }
}
