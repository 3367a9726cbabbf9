/*
 * App-facing push controls. The queries return Boolean?, so callers must handle null as well as
 * true and false.
 */
package com.velsarix.android

import com.velsarix.android.enums.PNSubscriberStatus

/** Public push-notification calls (PushSDK.PushNotifications). */
interface PushNotifications {
    fun isEligibleToPrompt(): Boolean?
    fun showPermissionPrompt(callback: (PNSubscriberStatus?, String?, String?) -> Unit)
    fun isSubscribed(): Boolean?
    fun pause()
    fun isPaused(): Boolean?
    fun resume()
}
