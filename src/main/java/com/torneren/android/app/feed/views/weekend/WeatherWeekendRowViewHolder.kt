/*
 * Fills one weekend weather row with a day part's title and description text and an icon. The
 * icon's drawable resource id comes from a resolver that Koin injects lazily, on the first
 * setupView call.
 */
package com.torneren.android.app.feed.views.weekend

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendDayPart
import com.torneren.android.app.databinding.RowWeatherWeekendBinding
import com.torneren.android.app.utils.WeatherDrawableResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class WeatherWeekendRowViewHolder(
    private val binding: RowWeatherWeekendBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val weatherDrawableResolver: WeatherDrawableResolver by inject()

    fun setupView(weatherWeekendDayPart: WeatherWeekendDayPart) {
        binding.weekendRowTitleTv.text = weatherWeekendDayPart.title
        binding.weekendRowDescriptionTv.text = weatherWeekendDayPart.description
        // The day part's icon value is passed to the resolver as it is, and the returned id is
        // used directly as an image resource.
        val weatherIconDrawableId =
            weatherDrawableResolver.getWeatherIconDrawableResId(weatherWeekendDayPart.icon)
        binding.weekendRowImg.setImageResource(weatherIconDrawableId)
    }
}
