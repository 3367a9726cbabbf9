/*
 * Registers itself in PNPermissionActivity's holder map under the notification permission, then
 * starts that activity. The answer comes back through onPermissionResult, which removes the map
 * entry before calling onResult.
 */
package com.velsarix.android

import android.Manifest
import android.content.Context
import android.content.Intent
import com.velsarix.android.activities.PNPermissionActivity

/** Asks for the notification permission through PNPermissionActivity and hands back the answer. */
class NotificationPermissionManager(private val onResult: (Boolean?) -> Unit) {
    fun onPermissionResult(granted: Boolean?) {
        PNPermissionActivity.permissionResultHolders.remove(PERMISSION)
        onResult(granted)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context, such as the application
     * context that PNPromptsController passes.
     */
    fun request(context: Context) {
        PNPermissionActivity.permissionResultHolders[PERMISSION] = ActivityEventDelegate(this)
        context.startActivity(
            Intent(context, PNPermissionActivity::class.java)
                .putExtra("PERMISSION_TYPE", PERMISSION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        const val PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    }
}
