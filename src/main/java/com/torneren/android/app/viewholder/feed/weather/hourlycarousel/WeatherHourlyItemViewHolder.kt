/*
 * Binds one hourly forecast entry into a carousel row. The time and sky values go into their text
 * views unchanged, and the icon key is mapped to a drawable resource. Temperature, feels-like and
 * chance of precipitation are formatted through extension functions that take the view's context.
 * Each view is looked up by id on every bind rather than held in fields.
 */
package com.torneren.android.app.viewholder.feed.weather.hourlycarousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherHourlyCarouselItem
import com.torneren.android.app.R
import com.torneren.android.app.utils.getWeatherIconDrawableResId
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF

class WeatherHourlyItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun setupView(hourlyItem: WeatherHourlyCarouselItem) {
        itemView.apply {
            findViewById<TextView>(R.id.hourlyItemTitle).text = hourlyItem.time
            // The item's icon value is converted to a drawable resource id by
            // getWeatherIconDrawableResId before it is set on the image.
            findViewById<ImageView>(R.id.hourlyItemImg).setImageResource(getWeatherIconDrawableResId(hourlyItem.icon))
            findViewById<TextView>(R.id.hourlyConditionTv).text = hourlyItem.sky
            findViewById<TextView>(R.id.hourlyTemperatureTv).text = hourlyItem.temperature.getFormattedTempInF(context)
            findViewById<TextView>(R.id.hourlyFeelsLikeValueTv).text = hourlyItem.feelsLike.getFormattedTempInF(context)
            findViewById<TextView>(R.id.hourlyChancePrecipValueTv).text = hourlyItem.chanceOfPrecipitation.getFormattedChancePrecip(context)
        }
    }
}
