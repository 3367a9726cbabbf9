/*
 * Forwards the Boolean result of the permission request to PNPermissionActivity, together with the
 * activity it belongs to.
 */
package com.velsarix.android.activities

import androidx.activity.result.ActivityResultCallback

internal class PermissionResultCallback(private val activity: PNPermissionActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = PNPermissionActivity.onPermissionResult(activity, result)
}
