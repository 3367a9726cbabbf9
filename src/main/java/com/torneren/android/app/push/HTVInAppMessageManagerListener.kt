/*
 * Listens to Braze in-app message lifecycle callbacks, logging each one and reporting closes and
 * dismissals to the Firebase user-property coordinator on a background coroutine. Button taps
 * whose URI DeeplinkSolver accepts are sent into NotificationRouterActivity when an activity is in
 * the foreground, and the Braze message is then hidden without animation. Other button taps and
 * whole-message clicks return false, which leaves them to Braze. Every message is allowed to
 * display immediately.
 */
package com.torneren.android.app.push

import android.content.Intent
import android.view.View
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.notification_router.NotificationRouterActivity
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so the callbacks can start reporting work and return to Braze
 * without waiting for it.
 */
class HTVInAppMessageManagerListener(
  private val deeplinkSolver: DeeplinkSolver,
  private val firebaseUserPropertiesCoordinator: FirebaseUserPropertiesCoordinator,
  private val foreground: IForeground,
  dispatchers: CoroutineDispatcherProvider
) : IInAppMessageManagerListener, CoroutineScope {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later launches still
     * run, all on the bg dispatcher; nothing here cancels the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.bg

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage) {
        Timber.tag(getLOG_TAG()).i("afterInAppMessageViewClosed")

        // Read before launch so the background coroutine receives only the message text.
        val message = inAppMessage.message

        // Sends the same report as onInAppMessageDismissed, passing only the message text.
        launch {
            firebaseUserPropertiesCoordinator.handleInAppMessageDismissed(message)
        }
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Timber.tag(getLOG_TAG()).i("afterInAppMessageViewOpened")
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        Timber.tag(getLOG_TAG()).i("beforeInAppMessageDisplayed")

        // DISPLAY_NOW means this listener never delays or discards a message.
        return InAppMessageOperation.DISPLAY_NOW
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Timber.tag(getLOG_TAG()).i("beforeInAppMessageViewClosed")
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View, inAppMessage: IInAppMessage) {
        Timber.tag(getLOG_TAG()).i("beforeInAppMessageViewOpened")
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        Timber.tag(getLOG_TAG()).i("onInAppMessageButtonClicked")

        // Null when the button has no URI; otherwise true only for a URI click action whose URI
        // DeeplinkSolver accepts. Example: a button with ClickAction.NONE and a deeplink URI
        // yields false.
        val clickedOnDeeplink = with(button) {
            uri?.let { uri ->
                (clickAction == ClickAction.URI && deeplinkSolver.isDeeplink(uri))
            }
        }

        // Compared with true because clickedOnDeeplink is a nullable Boolean.
        if (clickedOnDeeplink == true) {
            // With no active activity, or with the app in the background, this falls through to
            // return false and Braze handles the click.
            foreground.activeActivity?.let { currentActivity ->
                if (foreground.isForeground()) {
                    // Routes the deeplink through NotificationRouterActivity, passing the button
                    // URI as the intent data.
                    currentActivity.startActivity(Intent(currentActivity, NotificationRouterActivity::class.java).apply {
                        data = button.uri
                    })

                    // Turning off the exit animation before hiding makes the message disappear at
                    // once while the router activity starts.
                    inAppMessage.animateOut = false
                    BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)

                    // Returning true tells Braze the click was consumed, so it does not also act
                    // on the URI.
                    return true
                }
            }
        }

        return false
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {
        Timber.tag(getLOG_TAG()).i("onInAppMessageClicked")

        // Returning false leaves whole-message clicks to Braze's default action.
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        Timber.tag(getLOG_TAG()).i("onInAppMessageDismissed")

        val message = inAppMessage.message

        launch {
            firebaseUserPropertiesCoordinator.handleInAppMessageDismissed(message)
        }
    }
}
