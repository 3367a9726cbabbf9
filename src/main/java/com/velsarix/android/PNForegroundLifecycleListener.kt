package com.velsarix.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velsarix.android.badge.PNBadge

class PNForegroundLifecycleListener(private val sdk: PushSDK) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Default behaviour to clear the app badge when the app enters the foreground
        val appConfig = sdk.settings.appConfig
        // A null config fails this check too, so the badge is cleared only when a config is stored
        // and explicitly allows clearing.
        if (appConfig?.disableBadgeClearing == false) {
            SdkLogHolder.logger.verbose("[PNForegroundLifecycleListener] Clearing app badge")
            PNBadge.setBadge(sdk.applicationContext, 0u)
        }
    }
}
