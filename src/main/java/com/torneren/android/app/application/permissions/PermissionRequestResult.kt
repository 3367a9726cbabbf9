/*
 * The outcome of one permission request, as lists of permission names. AllPermissionsGranted
 * always passes an empty denied list. Only OneOrMorePermissionsDenied carries permanentlyDenied,
 * which the interceptor adds to its never-ask-again set.
 */
package com.torneren.android.app.application.permissions

sealed class PermissionRequestResult(
    open val askedPermissions: List<String>,
    open val granted: List<String>,
    open val denied: List<String>
) {
    data class AllPermissionsGranted(
        override val askedPermissions: List<String> = emptyList(),
        override val granted: List<String> = emptyList(),
    ) : PermissionRequestResult(askedPermissions, granted, listOf())

    data class OneOrMorePermissionsDenied(
        override val askedPermissions: List<String> = emptyList(),
        override val granted: List<String> = emptyList(),
        override val denied: List<String> = emptyList(),
        val permanentlyDenied: List<String> = emptyList(),
    ) : PermissionRequestResult(askedPermissions, granted, denied)
}
