package com.velsarix.android.callbacks

import com.velsarix.android.models.PNAppMessage
import com.velsarix.android.models.PNAppMessageInteraction

interface PNAppMessageLifecycleCallbacks {
    fun onPushSDKWillPresentAppMessage(appMessage: PNAppMessage)

    /** True when the app handled the interaction itself; the SDK then does not. */
    fun onPushSDKDidReceiveAppMessageInteraction(interaction: PNAppMessageInteraction, appMessage: PNAppMessage): Boolean

    fun onPushSDKDidFailToProcessMessage(data: String, appMessage: PNAppMessage)
}
