package com.torneren.android.app.application.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/**
 * A denied permission for which the system no longer shows a rationale was denied for good
 * ("never ask again").
 */
class PermissionResultMapperImpl(private val activity: Activity) : PermissionResultMapper {

    override fun map(permissions: List<String>, grantResults: IntArray): PermissionRequestResult {
        val granted = permissions.filterIndexed { index, _ -> grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions - granted.toSet()
        if (denied.isEmpty()) {
            return PermissionRequestResult.AllPermissionsGranted(permissions, granted)
        }
        val permanentlyDenied = denied.filterNot { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        return PermissionRequestResult.OneOrMorePermissionsDenied(permissions, granted, denied, permanentlyDenied)
    }
}
