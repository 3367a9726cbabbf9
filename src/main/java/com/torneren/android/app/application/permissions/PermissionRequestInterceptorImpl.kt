/*
 * Records the outcome of runtime permission requests in PermissionInfoDataStore. When a request
 * starts, its permissions are added to the asked set. When it finishes with denials, the
 * permanently denied ones are added to the never-ask-again set. initialize() must be called once
 * to subscribe to foreground events. After that, every return to the foreground rechecks the
 * never-ask-again set and removes any permission that is now granted. The collection runs on the
 * ui dispatcher under a SupervisorJob.
 */
package com.torneren.android.app.application.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class PermissionRequestInterceptorImpl(
    private val appContext: Context,
    private val permissionStore: PermissionInfoDataStore,
    private val foreground: IForeground,
    dispatchers: CoroutineDispatcherProvider
) : PermissionRequestInterceptor, CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the rest of this scope.
     * The scope is never cancelled here.
     */
    private val scopeContext = dispatchers.ui + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scopeContext
    override fun initialize() {
        foreground.events.onEach {
            checkIfUserGrantedPermissionsInAppSettings()
        }
            .launchIn(this)
    }

    // Drops permissions from the Never Ask Again set once the user has granted them in App settings
    private fun checkIfUserGrantedPermissionsInAppSettings() {
        // Checks each stored permission against the current grant state. A user can only grant
        // such a permission outside the app, for example in system settings.
        permissionStore.neverAskAgainPermissionsSet
            .filter { ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED }
            .takeIf { it.isNotEmpty() }
            ?.let { grantedList ->
                Timber.tag(LOG_TAG).i("permissions previously marked with Never Ask Again were granted by the user via App settings: ${grantedList.joinToString()}")
                // Writes the set back without the granted entries. Without this, the app would
                // keep treating them as blocked.
                permissionStore.neverAskAgainPermissionsSet -= grantedList
            }
    }

    override fun onPermissionRequestFinished(result: PermissionRequestResult) {

        when(result){
            is PermissionRequestResult.OneOrMorePermissionsDenied -> {
                // An empty list is skipped, so the store is only written when something was
                // permanently denied.
                result.permanentlyDenied
                    .takeIf { it.isNotEmpty() }
                    ?.let { permanentlyDeniedList ->
                        permissionStore.neverAskAgainPermissionsSet += permanentlyDeniedList.toTypedArray()
                    }
            }
            is PermissionRequestResult.AllPermissionsGranted -> {
                // nothing to track
            }
        }

    }

    override fun onPermissionRequestStarted(vararg permissions: String) {
        Timber.tag(LOG_TAG).i("Permission request for ${permissions.joinToString()}")

        // keep track of the asked permissions
        permissionStore.askedPermissionsSet += permissions
    }
}
