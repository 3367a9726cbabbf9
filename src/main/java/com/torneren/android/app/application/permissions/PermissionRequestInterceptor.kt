package com.torneren.android.app.application.permissions

/**
 * Sees every runtime permission request and its result.
 */
interface PermissionRequestInterceptor {
    fun initialize()
    fun onPermissionRequestStarted(vararg permissions: String)
    fun onPermissionRequestFinished(result: PermissionRequestResult)
}
