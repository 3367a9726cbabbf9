/*
 * Holding both foreground and background location always passes. Foreground alone passes only when
 * the caller does not also need background location.
 */
package com.torneren.android.feature_location_disclaimer.domain

import android.content.Context
import com.elnefen.android.hub.androidutils.permissions.hasLocationAndBackgroundLocationPermissions
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions

/** True when the permissions a feature needs are already held. */
class CheckLocationPermissions(private val context: Context) {
    fun execute(needBgPermissionToo: Boolean): Boolean =
        context.hasLocationAndBackgroundLocationPermissions() ||
            (!needBgPermissionToo && context.hasLocationPermissions())
}
