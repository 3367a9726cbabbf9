/*
 * Start and end of the SDK: loading done with config and subscriber status, or exit with status
 * and a deletion flag.
 */
package com.velsarix.android.callbacks

import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.models.PNApplicationConfig

interface PNPushSDKLifecycleCallbacks {
    fun onPushSDKDidFinishLoading(configuration: PNApplicationConfig, subscriberStatus: PNSubscriberStatus)
    fun onPushSDKDidExitWithSubscriberStatus(subscriberStatus: PNSubscriberStatus, isDeleted: Boolean)
}
