/*
 * Holds the data needed to build a notification. The companion factory works out the deeplink from
 * the content type and id or from a source deeplink. It also picks a random notification id when
 * the caller passes none.
 */
package com.torneren.android.app.utils.notification

import kotlin.random.Random

data class NotificationCreationRequest(
    val channelId: String,
    val title: String? = null,
    val snackBarTitle: String? = null,
    val message: String,
    val deeplink: String,
    val imageUrl: String? = null,
    val campaignId: String? = null,
    val notificationId: Int,
) {
    companion object {
        fun create(
            channelId: String,
            title: String? = null,
            snackBarTitle: String,
            message: String,
            sourceDeeplink: String? = null,
            type: String? = null,
            coid: String? = null,
            imageUrl: String? = null,
            campaignId: String? = null,
            notificationId: Int? = null
        ) : NotificationCreationRequest {
            // For example, type "video" and coid "42" give "content/video/42" if the helper
            // accepts "video". A null or empty coid falls through to sourceDeeplink, and to
            // "mainfeed" if that is null or blank.
            val deeplink = when {
                coid.isNullOrEmpty().not() && NotificationCreationHelper.isContentTypeSupportedByDeeplink(type) ->
                    "content/$type/$coid"
                sourceDeeplink.isNullOrBlank() ->
                    "mainfeed"
                else ->
                    sourceDeeplink
            }
            // The upper bound is exclusive, so a random id is in 0 until Int.MAX_VALUE and never
            // negative; two random ids can still collide by chance.
            val id: Int = notificationId
                ?: Random.nextInt(0, Int.MAX_VALUE)

            return NotificationCreationRequest(
                channelId = channelId,
                title = title,
                snackBarTitle = snackBarTitle,
                message = message,
                deeplink = deeplink,
                imageUrl = imageUrl,
                campaignId = campaignId,
                notificationId = id
            )
        }
    }
}
