/*
 * Posts a system notification for a push request, but only when its channel is enabled and the
 * current time is outside the quiet range. The work runs in a coroutine started on GlobalScope.
 * That coroutine builds one Intent aimed at NotificationRouterActivity and wraps it in a
 * back-stack PendingIntent. It passes the same Intent to an in-app banner when a visible
 * foreground activity exists, then downloads an optional image, builds the notification and posts
 * it under the request's notificationId. With an image the notification uses a big-picture style;
 * without one it uses big text and a bundled wear background.
 */
package com.torneren.android.app.utils.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.torneren.android.app.R
import com.torneren.android.app.notification_router.NotificationRouterActivity
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.HtvDateUtils
import com.torneren.android.app.utils.ImageDownloader
import com.torneren.android.app.utils.ImageUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Class to show new notification.
 */

class NotificationCreator(
    val context: Context,
    private val foreground: IForeground
) : INotificationCreator {

    override fun showNotificationIfSettingsAllow(notificationRequest: NotificationCreationRequest) {
        val channelId = notificationRequest.channelId
        val allowChannel = isPushEnabled(context, channelId)
        // Both checks run on the caller's thread before any coroutine starts, so a blocked request
        // never downloads an image or touches the banner.
        if (!allowChannel || HtvDateUtils.isInQuietTimeRange()) {
            return
        }
        // The caller returns at once; showNotification suspends while the image downloads.
        GlobalScope.launch {
            showNotification(notificationRequest)
        }
    }

    private suspend fun showNotification(request: NotificationCreationRequest): Unit {
        coroutineScope {
            // One Intent is built first so that the banner and the system notification open the
            // same destination.
            val (intent, pendingIntent) = getIntentAndPendingIntent(context, request)
            // The banner is offered before the image download, so it is not delayed by the
            // network. The system notification is still posted whether or not a banner appeared.
            dispatchAppBanner(request, intent)
            val bitmap = getBitmap(request.imageUrl)
            val notification = buildNotification(context, request, bitmap, pendingIntent)
            // Posting again with an existing notificationId replaces the notification already
            // shown under that id.
            NotificationManagerCompat.from(context).notify(request.notificationId, notification)
        }
    }

    /**
     * Shows the in-app banner when the active activity is visible and the app is in the foreground.
     */
    private fun dispatchAppBanner(request: NotificationCreationRequest, intent: Intent) {
        // The chain stops at the first null or false, so nothing is shown without an active
        // activity that is showing while the app is in the foreground.
        foreground.activeActivity
            ?.takeIf { it.isShowing }
            ?.takeIf { foreground.isForeground() }
            ?.showInAppPushBanner(request.snackBarTitle, request.message, request.notificationId, intent)
    }

    /**
     * Downloads the image at [url] and resizes it for the notification; null when the url is blank or the download fails.
     */
    private suspend fun getBitmap(url: String?): Bitmap? {
        if (url == null) {
            return null
        }
        if (url.isBlank()) {
            return null
        }
        // A failed download yields null, which makes buildNotification fall back to the text
        // style.
        val bitmap = ImageDownloader().getAsBitmap(url) ?: return null
        return ImageUtils.resizeBitmapToFitNotification(context, bitmap)
    }

    private fun getIntentAndPendingIntent(
        context: Context,
        request: NotificationCreationRequest
    ): Pair<Intent, PendingIntent> {
        val intent = Intent(context, NotificationRouterActivity::class.java)
        intent.data = Uri.parse(request.deeplink ?: "")
        // The campaign id is attached only when it is present and non-empty; otherwise the Intent
        // carries no such extra.
        request.campaignId?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("cid", it) }

        val stackBuilder = TaskStackBuilder.create(context)
        // The parent stack comes from the manifest's parent declarations, so Back from the router
        // walks those parents rather than leaving the app.
        stackBuilder.addParentStack(NotificationRouterActivity::class.java)
        stackBuilder.addNextIntent(intent)
        // The request code is the current time in milliseconds truncated to Int, so pending
        // intents created at different moments usually get different codes. The immutable flag
        // keeps receivers from altering the wrapped Intent.
        val pendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // requireNotNull throws IllegalArgumentException if the builder returns no PendingIntent,
        // which fails the coroutine before anything is posted.
        return Pair(intent, requireNotNull(pendingIntent))
    }

    private fun buildNotification(
        context: Context,
        request: NotificationCreationRequest,
        bitmap: Bitmap?,
        pendingIntent: PendingIntent
    ): Notification {
        // A null or blank title falls back to the app name; for example, a title of "  " shows the
        // app name.
        val title = request.title?.takeIf { it.isNotBlank() } ?: context.getString(R.string.app_name)
        val builder = NotificationCompat.Builder(context, request.channelId)
            .setSmallIcon(R.drawable.icon_status_lollipop)
            .setContentTitle(title)
            .setContentText(request.message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val wearableExtender = NotificationCompat.WearableExtender()
        // For example, imageUrl null leads to getBitmap returning null, so this branch expands the
        // message as big text and gives wear devices the bundled background.
        if (bitmap == null) {
            wearableExtender.setBackground(
                BitmapFactory.decodeResource(context.resources, R.drawable.wear_notification_bg)
            )
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(request.message))
        } else {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setSummaryText(request.message)
                    .bigPicture(bitmap)
            )
        }
        // The extender is applied in both branches; in the image branch it carries no background.
        builder.extend(wearableExtender)
        return builder.build()
    }
}
