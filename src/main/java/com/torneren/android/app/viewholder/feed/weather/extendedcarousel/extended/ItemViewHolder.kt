/*
 * Binds one extended forecast day into a row inflated by create, filling the weekday, month and
 * day, weather icon, sky condition, high and low temperatures and precipitation chance. Each view
 * is looked up again on every bind.
 */
package com.torneren.android.app.viewholder.feed.weather.extendedcarousel.extended

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselExtendedItem
import com.torneren.android.app.R
import com.torneren.android.app.utils.getWeatherIconDrawableResId
import com.torneren.android.app.utils.kotlinextensions.getFormattedChancePrecip
import com.torneren.android.app.utils.kotlinextensions.getFormattedTempInF
import com.torneren.android.app.utils.kotlinextensions.inflate

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun setupView(item: WeatherExtendedCarouselExtendedItem) {

        // The enum constant's name is lowercased and then capitalized, so MONDAY shows as Monday.
        // The lowercasing uses the default locale.
        itemView.findViewById<TextView>(R.id.extendedItemWeekDayAlias).text =
            item.weekDayAlias.name.toLowerCase().capitalize()

        itemView.findViewById<TextView>(R.id.extendedItemMonthDayTv).text = item.getMonthAndDay()

        itemView.findViewById<ImageView>(R.id.extendedItemImg)
            .setImageResource(item.weatherIcon.getWeatherIconDrawableResId())

        itemView.findViewById<TextView>(R.id.extendedConditionTv).text = item.skyCondition

        itemView.findViewById<TextView>(R.id.extendedHighTempValueTv).text =
            item.temperatureHigh.getFormattedTempInF(itemView.context)

        itemView.findViewById<TextView>(R.id.extendedLowTempValueTv).text =
            item.temperatureLow.getFormattedTempInF(itemView.context)

        itemView.findViewById<TextView>(R.id.extendedChancePrecipValueTv).text =
            item.chanceOfPrecipitation.getFormattedChancePrecip(itemView.context)
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            // TabAdapter calls this for each new row; the row stays empty until setupView fills it
            // at bind time.
            val view: View = parent.inflate(R.layout.unit_weather_ext_carousel_extended_item)
            return ItemViewHolder(view)
        }
    }
}
