package com.velsarix.android.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velsarix.android.PushSDK

/** While the app is in the background, a periodic worker checks the notification permission. */
internal object PNPermissionPoller {
    class NotificationPermissionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            PushSDK.instanceOrNull?.let { PermissionStatusHelper.checkPermissionMismatch(it) }
            return Result.success()
        }
    }
}
