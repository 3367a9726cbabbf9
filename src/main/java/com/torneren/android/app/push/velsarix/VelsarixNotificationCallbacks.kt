/*
 * Implements the push SDK's lifecycle callbacks. A received notification is ignored, and a
 * notification destination goes to the open handler together with the interaction's context.
 */
package com.torneren.android.app.push.velsarix

import com.velsarix.android.callbacks.PNNotificationLifecycleCallbacks
import com.velsarix.android.models.PNNotification
import com.velsarix.android.models.PNNotificationInteraction

/** Opens the link of a tapped push SDK notification through the app's own deeplinks. */
class VelsarixNotificationCallbacks(private val openHandler: Lazy<VelsarixNotificationOpenHandler>) : PNNotificationLifecycleCallbacks {
    override fun onPushSDKDidReceiveRemoteNotification(notification: PNNotification) = Unit

    override fun onPushSDKDidReceiveNotificationDestination(destination: String, interaction: PNNotificationInteraction): Boolean {
        // Lazy creates the handler at the first destination only; the method returns true every
        // time.
        openHandler.value.onPushOpened(interaction.context, destination)
        return true
    }
}
