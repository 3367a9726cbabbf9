/*
 * Binds one push subscription item to a tappable row that shows the item's name and an optional
 * description. create inflates the row and stores the holder in the row's tag so an adapter can
 * find it again when the row is recycled, and setup must run for each item the row shows.
 */
package com.torneren.android.app.activity.settings.push

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torneren.android.app.R
import com.torneren.android.app.push.PushSubscriptionItem
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_push_alert_arrow.view.*

class PushAlertArrowViewHolder(override val containerView: View) : LayoutContainer {
    companion object {
        fun create(parentView: ViewGroup): PushAlertArrowViewHolder {
            val row = parentView.inflate(R.layout.row_push_alert_arrow)
            return PushAlertArrowViewHolder(row).also {
                row.tag = it
            }
        }
    }

    val context: Context
        get() = containerView.context

    fun setup(item: PushSubscriptionItem) {
        containerView.alertArrowTitleTv.text = item.alertsStandardItem.name
        val description = item.alertsStandardItem.description
        // The description view is hidden when the description is null or empty, and its text is
        // still set to "" for null so a recycled row keeps no text from its previous item.
        containerView.alertArrowDescriptionTv.setVisible(!description.isNullOrEmpty())
        containerView.alertArrowDescriptionTv.text = description ?: ""
        // The listener is replaced on every setup; only the "weather" type opens a screen, and
        // tapping any other type does nothing.
        containerView.setOnClickListener {
            when (item.alertsStandardItem.type) {
                "weather" -> Navigator.startSevereWeatherAlertsActivity(context)
            }
        }
    }
}
