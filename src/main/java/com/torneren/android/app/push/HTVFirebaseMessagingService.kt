/*
 * Receives FCM messages and token refreshes for the app and passes them on to the push providers.
 * The TWC and Velsarix handlers are built lazily from the service itself. One NotificationCreator,
 * backed by the Koin-injected foreground tracker, is shared by the TWC lightning and precipitation
 * handlers and the Velsarix handler. A message Braze accepts never triggers construction of any of
 * these objects.
 */
package com.torneren.android.app.push

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torneren.android.app.push.velsarix.VelsarixPushHandler
import com.torneren.android.app.push.velsarix.VelsarixPushHandlerImpl
import com.torneren.android.app.push.twc.LightningPushHandlerImpl
import com.torneren.android.app.push.twc.StartStopPrecipitationPushHandlerImpl
import com.torneren.android.app.push.twc.TWCPushHandler
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import com.torneren.android.app.utils.notification.INotificationCreator
import com.torneren.android.app.utils.notification.NotificationCreator
import com.velsarix.android.PushSDK
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Routes each FCM message to Braze, then TWC, then Velsarix. The first handler that accepts it ends
 * the chain, so a message never reaches the handlers after it.
 */
class HTVFirebaseMessagingService : BrazeFirebaseMessagingService() {

    private val foreground: IForeground by inject()
    /**
     * Built on first access and shared by every handler below, so all TWC and Velsarix
     * notifications go through this one creator instance.
     */
    private val notificationCreator: INotificationCreator by lazy { initNotificationCreator(this) }
    private val twcPushHandler: TWCPushHandler by lazy { initTwcPushHandler(this) }
    private val velsarixPushHandler: VelsarixPushHandler by lazy { initVelsarixPushHandler(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(getLOG_TAG()).d("HTVFirebaseMessagingService.onMessageReceived: Push received: $remoteMessage")

        if (handleBrazeRemoteMessage(this, remoteMessage)) {
            Timber.tag(getLOG_TAG()).d("handled Braze push notification with success!")

            return
        }

        // TWC sees only the data payload map, not the whole RemoteMessage; the first non-Braze
        // message builds twcPushHandler and the shared notification creator here.
        if (twcPushHandler.handle(remoteMessage.data)) {
            Timber.tag(getLOG_TAG()).d("handled TWC push notification with success!")

            return
        }

        // Velsarix gets the full RemoteMessage, and its handler is only built once TWC has
        // declined a message.
        if (velsarixPushHandler.process(remoteMessage)) {
            Timber.tag(getLOG_TAG()).d("handled Velsarix push notification with success!")

            return
        }

        // Reaching this point means the message is dropped with only this warning and no
        // notification is posted.
        Timber.tag(getLOG_TAG()).w("Could not handle push notification with Braze, TWC, or Velsarix!")
    }

    override fun onNewToken(token: String) {
        Timber.tag(getLOG_TAG()).d("HTVFirebaseMessagingService.push onNewToken: $token")

        // Braze and Velsarix both need every new token. Skipping either call leaves that provider on
        // a stale token.
        super.onNewToken(token)

        PushSDK.handleOnNewToken(token)
    }

    /**
     * Each factory reads lazy properties of the given service, so calling one creates the shared
     * notification creator if it does not exist yet.
     */
    companion object {
        private fun initNotificationCreator(htvFirebaseMessagingService: HTVFirebaseMessagingService) =
            NotificationCreator(htvFirebaseMessagingService, htvFirebaseMessagingService.foreground)

        private fun initTwcPushHandler(htvFirebaseMessagingService: HTVFirebaseMessagingService) =
            TWCPushHandler(
                LightningPushHandlerImpl(htvFirebaseMessagingService.notificationCreator),
                StartStopPrecipitationPushHandlerImpl(htvFirebaseMessagingService.notificationCreator)
            )

        private fun initVelsarixPushHandler(htvFirebaseMessagingService: HTVFirebaseMessagingService) =
            VelsarixPushHandlerImpl(htvFirebaseMessagingService.notificationCreator)
    }
}
