/*
 * Outcomes posted by the splash view model; only ShowInAppUpdate carries data, the update info to
 * launch.
 */
package com.torneren.android.feature_splash

import com.google.android.play.core.appupdate.AppUpdateInfo

sealed class SplashEvent {
    object ShowMain : SplashEvent()
    object ShowSunset : SplashEvent()
    data class ShowInAppUpdate(
        val appUpdateInfo : AppUpdateInfo
    ) : SplashEvent()
}
