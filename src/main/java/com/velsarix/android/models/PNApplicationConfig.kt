/*
 * Holds the remote configuration, and its defaults apply to every key the response leaves out.
 * fetchedAt's default is evaluated at construction, so a decoded config without it counts as
 * fetched at decode time. @EncodeDefault always writes fetchedAt out, so a re-decoded copy keeps
 * its fetch time. isStale compares the elapsed milliseconds with cacheTtlSeconds × 1000: with the
 * default 3600, a config fetched 3,700,000 ms ago is stale. originVersion is a body property and
 * is not serialized.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.RelativeDateDisplayMetric
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The SDK's remote configuration for this app key, as the config endpoint serves it. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PNApplicationConfig(
    @SerialName("app_id") val appId: String? = null,
    val channels: List<PNNotificationChannel>? = null,
    @SerialName("default_notification_channel") val defaultNotificationChannel: PNNotificationChannel? = null,
    @SerialName("small_icon_url") val smallIconUrl: String? = null,
    @SerialName("notification_color") val notificationColor: String? = null,
    @SerialName("use_notification_image_for_icon") val useNotificationImageForIcon: Boolean = false,
    @SerialName("display_notifications_in_foreground") val shouldDisplayNotificationsInForeground: Boolean = true,
    @SerialName("disable_badge_clearing") val disableBadgeClearing: Boolean = false,
    @SerialName("force_debug_logs_enabled") val forceDebugLogsEnabled: Boolean = false,
    @SerialName("debug_id_copy_disabled") val debugIdCopyDisabled: Boolean = false,
    @SerialName("sdk_debug_events_enabled") val sdkDebugEventsEnabled: Boolean = false,
    @SerialName("sdk_iam_close_event_enabled") val sdkIamCloseEventEnabled: Boolean = false,
    @SerialName("subscriber_session_tracking_only") val subscriberSessionTrackingOnly: Boolean = false,
    @SerialName("user_session_threshold") val userSessionThreshold: Long = 1800000L,
    @SerialName("user_session_timezone") val userSessionTimezone: String? = null,
    @SerialName("app_messages_enabled") val appMessagesEnabled: Boolean = false,
    @SerialName("app_messages") val appMessages: PNAppMessageConfig? = null,
    @SerialName("app_message_frequency_cap") val appMessageFrequencyCap: PNFrequencyCap = PNFrequencyCap(),
    @SerialName("frequency_caps") val frequencyCaps: PNFrequencyCaps? = null,
    @SerialName("ecomm_config") val ecommConfig: PNECommConfig? = null,
    val flags: List<String> = emptyList(),
    @SerialName("cache_ttl_seconds") val cacheTtlSeconds: Long = 3600L,
    @EncodeDefault @SerialName("fetched_at") val fetchedAt: Long = System.currentTimeMillis(),
) {
    /** The version (etag) of the response this config came from. */
    var originVersion: String? = null

    /** Older than its time to live, so it is fetched again before use. */
    val isStale: Boolean
        get() = System.currentTimeMillis() - fetchedAt > cacheTtlSeconds * 1000L
}

/**
 * Cap on app messages, defaulting to 1 occurrence and 300.0 seconds when the config omits it.
 */
@Serializable
data class PNFrequencyCap(
    val occurrences: Int = 1,
    @SerialName("interval_seconds") val intervalSeconds: Double = 300.0,
)

/**
 * Holds the prompt cap, null when the config has none.
 */
@Serializable
data class PNFrequencyCaps(val prompts: PNPromptFrequencyCap? = null)

/**
 * Constructible only inside the module. Unlike the app-message cap, the interval defaults to 0.0,
 * and the metric is read from "display_metric" with SECONDS as its default.
 */
@Serializable
data class PNPromptFrequencyCap internal constructor(
    val occurrences: Int = 1,
    @SerialName("interval_seconds") val intervalSeconds: Double = 0.0,
    @SerialName("display_metric") internal val displayMetric: RelativeDateDisplayMetric = RelativeDateDisplayMetric.SECONDS,
)
