/*
 * Declares turning a permission request's grant results into a PermissionRequestResult.
 */
package com.torneren.android.app.application.permissions

interface PermissionResultMapper {
    fun map(permissions: List<String>, grantResults: IntArray): PermissionRequestResult
}
