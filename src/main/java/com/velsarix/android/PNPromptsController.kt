/*
 * Answers at once when notifications are already enabled or the OS is older than Android 13.
 * Otherwise it asks through NotificationPermissionManager and maps the answer to GRANTED or
 * DENIED.
 */
package com.velsarix.android

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.velsarix.android.enums.PNPermissionResponse

/** Shows the system's notification permission prompt (Android 13 and later). */
internal class PNPromptsController(private val sdk: PushSDK) {
    private val context: Context get() = sdk.applicationContext

    fun showNativePermissionPrompt(completion: (Boolean?, PNPermissionResponse?) -> Unit) {
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // Below Android 13 the current setting is the answer: enabled false gives (false, DENIED)
        // with no prompt.
        if (enabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            completion(enabled, if (enabled) PNPermissionResponse.GRANTED else PNPermissionResponse.DENIED)
            return
        }
        // A null answer maps to DENIED, while the null itself is passed on as the first value.
        NotificationPermissionManager { granted ->
            completion(granted, if (granted == true) PNPermissionResponse.GRANTED else PNPermissionResponse.DENIED)
        }.request(context)
    }
}
