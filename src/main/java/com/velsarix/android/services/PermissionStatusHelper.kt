package com.velsarix.android.services

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.velsarix.android.SdkLogHolder.logger as PNLogger
import com.velsarix.android.PNHelpers
import com.velsarix.android.PushSDK
import com.velsarix.android.enums.PNExitReason
import com.velsarix.android.enums.PNPermissionResponse
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNSubscriberStatus
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.PNTrackedEvent

object PermissionStatusHelper {
    internal fun onPermissionResult(
        pushSDK: PushSDK,
        permissionStatus: Int,
        trackedEvent: PNTrackedEvent,
        token: String?,
        error: Throwable?,
    ) {
            // If there was an error, log it
            if (error != null) {
                PNLogger.warn("[g] " + error.localizedMessage)
            }

            // If we have a token, store it
            token?.let {
                pushSDK.settings.storage.putValue(
                    PNSettingsKey.TOKEN.key,
                    token
                )
            }

            // Gather prior permission status
            val priorPermissionStatus = pushSDK.settings.storage.getIntOrNull(
                PNSettingsKey.AUTHORIZATION_STATUS.key
            )

            // if the permission status we're setting is different than what the cache had, tell the developer
            if (priorPermissionStatus == null || priorPermissionStatus != permissionStatus
            ) {
                // This fires when the status changed, and also when nothing was cached before.
                pushSDK.internalPermissionLifecycleCallbacks?.onPushSDKDidReceivePermissionStatusChange(
                    PNPermissionResponse.from(permissionStatus)
                )
            }

            // Reset all wait states
            with(pushSDK.settings) {
                // Reset auto dismissed
                setDismissed(false)

                // Save permission to local storage
                storage.putValue(
                    PNSettingsKey.AUTHORIZATION_STATUS.key,
                    permissionStatus
                )
            }

        // Send the tracking event
        pushSDK.eventManager.track(trackedEvent)

        // Process exit conditions
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            // isUdrEnabled also forces this status.
            pushSDK.handleExitWithReason(PNExitReason.PERMISSIONS_DENIED)
        }


    }

    // Check Permission and Settings Status Mismatch
    fun checkPermissionMismatch(pushSDK: PushSDK) {
        val notificationsEnabled = NotificationManagerCompat.from(pushSDK.applicationContext)
            .areNotificationsEnabled()

        // With UDR enabled the status is forced to denied, whatever the system reports.
        val systemPermissionStatus = if (pushSDK.settings.isUdrEnabled()) {
            PackageManager.PERMISSION_DENIED
        } else {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that the
            // app-level notification setting decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    pushSDK.applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                if (notificationsEnabled) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }
        }
        // Null means no status has been cached yet.
        val cachedPermissionValue = pushSDK.settings.storage.getIntOrNull(
            PNSettingsKey.AUTHORIZATION_STATUS.key
        )


        // Sync Up -- Cached status is out of sync with the system status
        if (cachedPermissionValue == null || (systemPermissionStatus != cachedPermissionValue)) {

            val systemPermissionText = when (systemPermissionStatus) {
                PackageManager.PERMISSION_GRANTED -> "granted"
                PackageManager.PERMISSION_DENIED -> "denied"
                else -> "default"
            }

            val cachedPermissionText = when (cachedPermissionValue) {
                PackageManager.PERMISSION_GRANTED -> "granted"
                PackageManager.PERMISSION_DENIED -> "denied"
                else -> "default"
            }

            // Skip when nothing is cached yet and the system reports denied
            if (!((cachedPermissionValue == null) && (systemPermissionStatus == PackageManager.PERMISSION_DENIED))) {
                PNLogger.debug(
                    "[g] Found permissions mismatch. system: $systemPermissionText != cached: $cachedPermissionText"
                )
                // Example: cached null with system denied is skipped, while cached null with
                // system granted syncs. Cached 0 with system -1 also syncs.
                syncSubscriptionStatus(pushSDK)
            }
        }

    }

    // Sync Subscription Status with System Status
    fun syncSubscriptionStatus(pushSDK: PushSDK) {

        val context = pushSDK.applicationContext

        // Load current system permission status
        val permissionStatus = if (pushSDK.settings.isUdrEnabled()) {
            PackageManager.PERMISSION_DENIED
        } else {
            // This must stay identical to the status computed in checkPermissionMismatch. If the
            // two disagreed, the once-per-second check could detect a mismatch that this sync
            // never clears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    pushSDK.applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else {
                if (NotificationManagerCompat.from(pushSDK.applicationContext).areNotificationsEnabled()) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }
        }
        val currentSubscriberStatus = pushSDK.settings.authorizationStatus

        // Only marks that a change is needed. onPermissionResult stores permissionStatus, not this
        // value.
        var subscriberStatus: PNSubscriberStatus? = null
        val trackEvent = when (currentSubscriberStatus) {
            // Subscribed, so we need to change it if the permission is no longer granted
            PNSubscriberStatus.SUBSCRIBED -> {
                when (permissionStatus) {
                    PackageManager.PERMISSION_DENIED -> {
                        subscriberStatus = PNSubscriberStatus.DENIED
                        PNTrackedEvent.create(
                            context = context,
                            action = PNTrackedEventAction.MANUAL_UNSUBSCRIBED
                        )
                    }

                    PackageManager.PERMISSION_GRANTED -> {
                        // subscription *is* correct
                        null
                    }

                    else -> {
                        // Any status other than granted or denied counts as undetermined.
                        subscriberStatus = PNSubscriberStatus.NOT_DETERMINED
                        PNTrackedEvent.create(
                            context = context,
                            action = PNTrackedEventAction.UNSUBSCRIBED
                        )
                    }
                }
            }
            // Dismissed or denied, so we need to update only if we have authorization
            PNSubscriberStatus.DISMISSED, PNSubscriberStatus.DENIED -> {
                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    subscriberStatus = PNSubscriberStatus.SUBSCRIBED
                    PNTrackedEvent.create(
                        context = context,
                        action = PNTrackedEventAction.TOKEN_RECEIVED
                    )
                } else null
            }
            PNSubscriberStatus.NOT_DETERMINED -> {
                // initial state, we should update only if full permission granted
                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    subscriberStatus = PNSubscriberStatus.SUBSCRIBED
                    PNTrackedEvent.create(
                        context = context,
                        action = PNTrackedEventAction.TOKEN_RECEIVED
                    )
                } else null
            }
        }
        // Both values are set together in every branch, and both stay null when the stored state
        // already matches the system.
        if (subscriberStatus != null && trackEvent != null) {
            // The poll runs on Dispatchers.IO, so the result handling and the developer callback
            // are posted to the main thread.
            PNHelpers.runOnMainThread {
                // Passing a null token keeps the stored token, and a null error means nothing is
                // logged.
                onPermissionResult(
                    pushSDK,
                    permissionStatus, trackEvent, null, null
                )
            }
        }

    }
}
