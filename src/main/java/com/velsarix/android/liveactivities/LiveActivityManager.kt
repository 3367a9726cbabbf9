/*
 * Drives live activities shown as notifications and keyed by activity id. handleActivity stores
 * each incoming event's raw data in settings, makes sure a channel exists, and registers an
 * ActivityState on START. It then hands off to updateActivity, which finds the handler by that
 * state's handler id and posts the builder it returns under the stored notification id.
 * endActivity cancels that notification, decodes the stored data to pass the content state to the
 * handler's onDismiss, and then clears both the stored data and the map entry. Nothing is shown
 * unless the handler id is already in handlers, which this class never fills itself.
 */
package com.velsarix.android.liveactivities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.velsarix.android.EventTracker
import com.velsarix.android.SdkLogHolder
import com.velsarix.android.PNHelpers
import com.velsarix.android.PNSettingsManager
import com.velsarix.android.enums.PNSettingsKey
import com.velsarix.android.enums.PNTrackedEventAction
import com.velsarix.android.models.ContentState
import com.velsarix.android.models.PNLiveActivity
import com.velsarix.android.models.PNLiveActivityHandler
import com.velsarix.android.models.PNLiveActivityType
import com.velsarix.android.models.PNLiveActivityUpdateResult
import com.velsarix.android.models.PNNotificationChannel
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

internal class LiveActivityManager(
    private val context: Context,
    internal val eventTracker: EventTracker,
    private val settingsManager: PNSettingsManager
) : LiveActivityController {
    companion object {
        internal val DEFAULT_CHANNEL =
            PNNotificationChannel(id = "pn_la_default_channel", name = "LiveActivity")
    }

    /**
     * Maps activity id to ActivityState. Entries are added only on a START that has a handler, and
     * removed only in endActivity.
     */
    internal val activeNotifications = ConcurrentHashMap<String, ActivityState>()
    /**
     * Maps handler id to handler. When a handler id has no entry here, updates for that activity
     * are silently dropped.
     */
    internal val handlers = ConcurrentHashMap<String, PNLiveActivityHandler>()

    init {
        ensureChannel(DEFAULT_CHANNEL.identifier)
    }

    fun handleActivity(activity: PNLiveActivity) {
        // Unknown events return before anything is stored or tracked.
        if (activity.event == PNLiveActivityType.UNKNOWN) {
            SdkLogHolder.logger.warn("[d] Received unknown event type")
            return
        }

        // Each event with the same id overwrites this entry, so endActivity later decodes the most
        // recent data for onDismiss.
        settingsManager.storage.putValue(
            "${PNSettingsKey.LAST_LIVE_ACTIVITY_FOR_ID.key}${activity.id}",
            settingsManager.json.encodeToString(
                MapSerializer(String.serializer(), JsonElement.serializer()),
                activity.data
            )
        )

        ensureChannel(activity.channelId)

        when (activity.event) {
            PNLiveActivityType.START -> {
                // Without a handler, no state is registered. The updateActivity call below then
                // returns at its lookup, unless an earlier START already registered this id.
                if (activity.handler == null) {
                    eventTracker.trackError(
                        RuntimeException("Handler not present in liveActivity: ${activity.id}"),
                        mapOf(
                            "context" to mapOf(
                                "activity_id" to activity.id,
                                "la_event_id" to activity.eventId
                            )
                        )
                    )
                } else {
                    // A repeated START replaces the entry with a fresh random notification id, so
                    // the notification posted earlier is no longer updated or cancelled through
                    // this map.
                    activeNotifications[activity.id] = ActivityState(
                        handlerId = activity.handler!!,
                        notificationId = PNHelpers.random.nextInt()
                    )

                    trackRegistration(activity.id, activity.channelId)
                }
            }

            PNLiveActivityType.END -> {
                // END only tracks here. The notification stays up, and updateActivity sets its
                // timeout.
                eventTracker.trackEvent(
                    PNTrackedEventAction.LIVE_ACTIVITY_END,
                    mapOf("activity_id" to activity.id)
                )
            }

            else -> {}
        }

        // Runs for every known event type, including END.
        updateActivity(
            activity.id,
            activity.contentState,
            activity.event,
            activity.dismissalDate
        )
    }

    override fun updateActivity(
        activityId: String,
        state: ContentState,
        type: PNLiveActivityType,
        dismissalDate: Date?
    ) {
        // On API 33+ without POST_NOTIFICATIONS granted, this returns before the handler's
        // onUpdate is called.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val activityState = activeNotifications[activityId] ?: return
        val activity = handlers[activityState.handlerId] ?: return

        // An End result posts at most a final notification and returns, so no timeout is set. An
        // Ok result with a null builder falls through to the elvis return, and nothing is posted.
        val notification = when (val result = activity.onUpdate(context, state)) {
            is PNLiveActivityUpdateResult.End -> {
                if (
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // A non-null final builder reuses the same notification id and replaces the
                    // current notification. A null one leaves the existing notification showing.
                    // The map entry is kept either way.
                    result.value?.let {
                        activeNotifications[activityId]?.let { currentState ->
                            NotificationManagerCompat.from(context).notify(
                                currentState.notificationId,
                                it.build()
                            )
                        }
                    }

                    // On an END event this is the second LIVE_ACTIVITY_END, after the one tracked
                    // in handleActivity.
                    eventTracker.trackEvent(
                        PNTrackedEventAction.LIVE_ACTIVITY_END,
                        mapOf("activity_id" to activityId)
                    )
                }

                return
            }

            is PNLiveActivityUpdateResult.Ok -> result.value
        }?.also { builder ->
            when (type) {
                PNLiveActivityType.END -> {
                    // With no dismissal date, the default is now plus 12 * 60 * 1000 = 720000 ms,
                    // which is 12 minutes.
                    val date = dismissalDate ?: Date(System.currentTimeMillis() + (12 * 60 * 1000))

                    // A dismissal date already in the past gives a negative difference, and max
                    // clamps it to 0.
                    builder.setTimeoutAfter(max(0L, date.time - System.currentTimeMillis()))
                }
                else -> {}
            }
        } ?: return

        // The map is read again, so an entry removed by endActivity in the meantime results in no
        // post.
        activeNotifications[activityId]?.let { currentState ->
            NotificationManagerCompat.from(context).notify(currentState.notificationId, notification.build())
        }
    }

    override fun endActivity(activityId: String) {
        // Without permission on API 33+, this returns before the end event is tracked as well.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        activeNotifications[activityId]?.let { activityState ->
            NotificationManagerCompat.from(context).cancel(activityState.notificationId)

            // If nothing is stored for this id, the decode chain stops and onDismiss is not
            // called.
            settingsManager.storage.preferences.getString(
                "${PNSettingsKey.LAST_LIVE_ACTIVITY_FOR_ID.key}${activityId}",
                null
            )?.let { stored ->
                PNLiveActivity.fromData(
                    settingsManager.json.decodeFromString(
                        MapSerializer(String.serializer(), JsonElement.serializer()),
                        stored
                    )
                )
            }?.let { storedActivity ->
                handlers[activityState.handlerId]?.onDismiss(context, storedActivity.contentState)

                // The stored data is removed only after it has been decoded and passed to
                // onDismiss.
                settingsManager.storage.remove(
                    "${PNSettingsKey.LAST_LIVE_ACTIVITY_FOR_ID.key}${activityId}"
                )
            }

            // The entry is removed whether or not stored data was found.
            activeNotifications.remove(activityId)
        }

        // This is tracked even when the id had no registered state.
        eventTracker.trackEvent(
            PNTrackedEventAction.LIVE_ACTIVITY_END,
            mapOf("activity_id" to activityId)
        )
    }

    fun trackRegistration(activityId: String, channelId: String) {
        eventTracker.trackEvent(
            PNTrackedEventAction.LIVE_ACTIVITY_REGISTER,
            mutableMapOf<String, Any>(
                "activity_id" to activityId
            ).apply {
                this["la_channel_id"] = channelId
            }
        )
    }

    // Creates the default channel when no channel with the given id exists yet
    fun ensureChannel(name: String) {
        // The given id is compared against existing channel ids. When it is missing, the default
        // channel is created instead of one with that id. So for a missing custom id, the check
        // fails on every call and the default channel is created each time.
        var hasChannel = false
        val nmc = NotificationManagerCompat.from(context)

        for (channel in nmc.notificationChannels) {
            if (channel.id == name) {
                hasChannel = true
                break
            }
        }

        if (!hasChannel) {
            nmc.createNotificationChannel(DEFAULT_CHANNEL.toNotificationChannel(context))
        }
    }
}
