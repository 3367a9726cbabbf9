/*
 * Binds one weekend day part into a row by setting its title and description text and mapping its
 * icon key to a drawable; views are found by id on each call.
 */
package com.torneren.android.app.viewholder.feed.weather.weekend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WeatherWeekendDayPart
import com.torneren.android.app.R
import com.torneren.android.app.utils.getWeatherIconDrawableResId

class WeatherWeekendRowViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun setupView(weatherWeekendDayPart: WeatherWeekendDayPart) {
        // itemView is the same view passed to the constructor, so it and the stored view property
        // refer to one object.
        itemView.apply {
            findViewById<TextView>(R.id.weekendRowTitleTv).text = weatherWeekendDayPart.title
            findViewById<TextView>(R.id.weekendRowDescriptionTv).text = weatherWeekendDayPart.description
            findViewById<ImageView>(R.id.weekendRowImg).setImageResource(getWeatherIconDrawableResId(weatherWeekendDayPart.icon))
        }
    }
}
