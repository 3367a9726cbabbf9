/*
 * Binds one push subscription item to a row whose switch shows the subscription state and changes
 * it. create inflates the row and tags it with the holder for reuse. setup detaches the old
 * listener, sets the switch state and texts, then attaches a listener that passes each toggle to
 * UserPushSubscriptions.
 */
package com.torneren.android.app.activity.settings.push

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.torneren.android.app.R
import com.torneren.android.app.push.PushSubscriptionItem
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_push_alert_switch.view.*

class PushAlertSwitchViewHolder(override val containerView: View) : LayoutContainer {
    companion object {
        fun create(parentView: ViewGroup): PushAlertSwitchViewHolder {
            val row = parentView.inflate(R.layout.row_push_alert_switch)
            return PushAlertSwitchViewHolder(row).also {
                row.tag = it
            }
        }
    }

    val context: Context
        get() = containerView.context

    fun setup(item: PushSubscriptionItem) {
        // The listener is cleared before isChecked is set so that restoring state on a recycled
        // row does not fire the previous item's listener and send an update for the wrong alert.
        containerView.alertSwitch.setOnCheckedChangeListener(null)
        containerView.alertSwitch.isChecked = item.subscribed
        containerView.alertSwitchTitleTv.text = item.alertsStandardItem.name
        val description = item.alertsStandardItem.description
        containerView.alertSwitchDescriptionTv.setVisible(!description.isNullOrEmpty())
        containerView.alertSwitchDescriptionTv.text = description ?: ""
        // The listener captures this setup's item, so a toggle updates the alert currently bound
        // to the row.
        containerView.alertSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserPushSubscriptions.getInstance().updateAlertSubscription(
                context,
                item.alertsStandardItem,
                isChecked
            )
        }
    }
}
