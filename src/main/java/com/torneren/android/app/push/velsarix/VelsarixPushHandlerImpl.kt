/*
 * Decides whether an incoming Firebase message belongs to Velsarix. It parses the pn_data entry as
 * JSON and hands the message to PushSDK only when that JSON has a non-empty landing_url. Every
 * other case, including parse failures and unexpected exceptions, is logged and returns false so
 * the caller can treat the message otherwise.
 */
package com.torneren.android.app.push.velsarix

import com.google.firebase.messaging.RemoteMessage
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.utils.notification.INotificationCreator
import com.velsarix.android.PushSDK
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class VelsarixPushHandlerImpl(
    private val notificationCreator: INotificationCreator
) : VelsarixPushHandler {

    /**
     * Returns true only when the message was handed to the Velsarix SDK. False means Velsarix did not
     * take it.
     */
    override fun process(remoteMessage: RemoteMessage): Boolean {
        try {
            val data = remoteMessage.data
            // A message with no data entries returns false without logging.
            if (data.isNotEmpty()) {
                val landingUrl = data["pn_data"]?.let { pnDataPayload ->
                    try {
                        // getString throws JSONException when the key is absent, so both a missing
                        // landing_url and malformed JSON give null here.
                        JSONObject(pnDataPayload).getString("landing_url")
                    } catch (e: JSONException) {
                        Timber.tag(LOG_TAG)
                        Timber.w(e, "Velsarix pn_data payload is not valid JSON")
                        null
                    }
                }

                if (!landingUrl.isNullOrEmpty()) {
                    Timber.tag(LOG_TAG)
                    Timber.d("VelsarixPushHandler push notification with landingUrl: $landingUrl")
                    // The SDK receives the whole RemoteMessage, not just the parsed URL.
                    PushSDK.handleOnMessageReceived(remoteMessage)
                    return true
                } else {
                    Timber.tag(LOG_TAG)
                    Timber.w(null as Throwable?, "VelsarixPushHandler landingUrl is null")
                }
            }
        } catch (ex: Exception) {
            Timber.tag(LOG_TAG)
            // Only the exception message is logged, without its stack trace, and the method then
            // returns false.
            Timber.w(null as Throwable?, "VelsarixPushHandler process exception: ${ex.message}")
        }

        return false
    }
}
