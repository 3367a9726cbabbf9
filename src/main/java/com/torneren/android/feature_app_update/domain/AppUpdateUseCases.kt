/*
 * Groups the app-update use cases. StartAppUpdateFlowForResult passes the AppUpdateInfo, the
 * launcher and the requested update type to Play's AppUpdateManager.
 */
package com.torneren.android.feature_app_update.domain

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateUseCases(val startAppUpdateFlowForResult: StartAppUpdateFlowForResult)

/** Hands the update to Play's update flow; its result comes back through [intentSenderLauncher]. */
class StartAppUpdateFlowForResult(private val appUpdateManager: AppUpdateManager) {
    operator fun invoke(
        activity: Activity,
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        // appUpdateType is an AppUpdateType value such as IMMEDIATE or FLEXIBLE. An AppUpdateInfo
        // can start only one flow, so each attempt needs freshly fetched info.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            intentSenderLauncher,
            AppUpdateOptions.newBuilder(appUpdateType).build()
        )
    }
}
