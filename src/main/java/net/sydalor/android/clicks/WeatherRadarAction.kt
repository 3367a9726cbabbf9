/*
 * Acts as a callable action for the weather home card. Kind 0 opens the weather screen. Any other
 * kind opens the interactive radar with the app config menu, which may be null, and the current
 * item's radar URL.
 */
package net.sydalor.android.clicks

import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.utils.Navigator

class WeatherRadarAction(
    val holder: WeatherHomeViewHolder,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 ->
                Navigator.startWeatherActivity(holder.itemContext)

            else ->
                Navigator.startInteractiveRadar(
                    holder.itemContext, holder.activity.app.appConfig?.menu,
                    holder.currentItem.radarUrl
                )
        }
    }
}
