package com.torneren.android.app.push.twc

import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

class TWCPushHandler(
        private val lightningPushHandler: LightningPushHandler,
        private val startStopPrecipitationPushHandler: StartStopPrecipitationPushHandler
) {
    /**
     * @param data contains the Firebase data payload. The contract is:
     *
     * data: typ = type of payload we're delivering.
     * 3 = lightning strikes
     * 8 = start storm
     *
     * locKey = localization key, looked up in the start/stop precipitation text templates.
     * Lightning alerts bypass this.
     *
     * dist = distance that storm is from your location.
     *
     * startMin = # of minutes until the storm hits.
     *
     * @return true for success, false for bad / unparseable data (e.g. shouldn't show a notif)
     */
    fun handle(data: Map<String, String>): Boolean {
        // An empty payload is rejected before anything is logged.
        if (data.isEmpty()) { return false }
        Timber.tag(LOG_TAG).d("TWC message data payload: $data")

        val typ: String? = data["typ"]
        // A missing or non-numeric typ, including one with surrounding spaces, becomes null and
        // falls to the rejection branch.
        val payloadType: Int? = typ?.toIntOrNull()
        return when (payloadType) {
            // The sub-handler's result is returned unchanged, so false can also come from a valid
            // typ with bad fields.
            3 -> lightningPushHandler.process(data)
            8 -> startStopPrecipitationPushHandler.process(data)
            else -> {
                Timber.tag(LOG_TAG).w("Could not process TWC type $typ")
                false
            }
        }
    }
}
