/*
 * Handles clicks where kind picks the action: 0 toggles the holder's groups to the opposite of
 * expanded, and any other value opens severe weather alerts.
 */
package net.sydalor.android.clicks

import android.view.View
import com.torneren.android.app.feed.views.WeatherLeadViewHolder

class WeatherLeadClickListener(val holder: WeatherLeadViewHolder, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 ->
                holder.setGroupsVisibility(!holder.expanded)

            else ->
                holder.navigator.value.startSevereWeatherAlertsActivity(holder.context)
        }
    }
}
