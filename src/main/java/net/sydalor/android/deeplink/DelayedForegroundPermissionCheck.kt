package net.sydalor.android.deeplink

import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.utils.DataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 500 ms and then, if the app is in the foreground with an active activity, checks the location permission
 * on the main thread: if it is already granted, the matching dialog is shown; otherwise the onboarding disclaimer
 * is accepted and the location permission is requested without a rationale.
 */
internal suspend fun DeeplinkSolverImpl.checkDelayedForegroundPermission() {
    // A fixed 500 ms pause comes before the foreground and activity checks, so those checks see
    // the state after the wait.
    delay(500)
    // Reading activeActivity once into a local lets the null check smart-cast and keeps one
    // instance for the whole block.
    val activity = appForegroundStateListener.activeActivity
    if (appForegroundStateListener.isForeground && activity != null) {
        // The dialog and the permission request both run on the main thread.
        withContext(Dispatchers.Main) {
            if (DataUtils.hasLocationPermission(activity)) {
                showAlreadyGotPermissionDialog(activity)
            } else {
                acceptDisclaimerFromOnboarding()
                PermissionsActivity.askForLocationPermissionsWithoutRationale(
                    activity,
                    95,
                    false,
                    null
                )
            }
        }
    }
}
