/*
 * Gives app message views a default dismiss routine. It casts itself to DefaultDismissHandler to
 * reach the controller and the message, then dismisses the displayed message. When no message is
 * stored, it also tracks a close event if the app config enables one, and reports a close
 * interaction to the lifecycle callbacks.
 */
package com.velsarix.android.appmessages

import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNTrackedEvent

internal interface AppMessageDismissHandler {
    fun onDismiss(view: AppMessageView, error: Throwable? = null) {
        val handler = this as DefaultDismissHandler
        val manager = handler.manager
        if (manager.displayedMessage != null) {
            // The argument is true exactly when a stored message exists; the close event and
            // callback below run only when no message is stored.
            manager.dismissCurrent(manager.storedMessage != null)

            if (manager.storedMessage == null) {
                manager.pushSdk.settings.appConfig?.let {
                    if (it.sdkIamCloseEventEnabled) {
                        val event = PNTrackedEvent.create(manager.context, PNTrackedEventAction.IAM_CLOSE)
                        event.applyAppMessageData(handler.message, didClickCloseButton = false)
                        manager.eventTracker.track(event)
                    }
                }
                manager.pushSdk.appMessageLifecycleCallbacks?.onPushSDKDidReceiveAppMessageInteraction(
                    PNAppMessageInteraction.createForCloseInteraction(handler.message),
                    handler.message
                )
            }
        }
    }
}
