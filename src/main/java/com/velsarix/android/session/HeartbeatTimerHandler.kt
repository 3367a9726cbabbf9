package com.velsarix.android.session

import com.velsarix.android.PNScheduledTimer
import com.velsarix.android.enums.PNTrackedEventAction
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Timer callback that either starts a new session or reports a heartbeat
 * for the current one.
 */
internal class HeartbeatTimerHandler(
    private val receiver: PNSessionManager
) : (PNScheduledTimer) -> Unit {

    override fun invoke(timer: PNScheduledTimer) {
        val manager = receiver as PNSessionManager
        val config = manager.eventDispatcher.settings.appConfig
        val sessionStarted = if (config != null) {
            val store = manager.immediateStore
            val threshold = config.userSessionThreshold
            val timeZone = config.userSessionTimezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
            // The expiry threshold is enforced only on the first heartbeat, because
            // isFirstHeartbeat is cleared below after every tick.
            val checkThreshold = manager.isFirstHeartbeat
            val now = Date()

            // A stored value of -1 means no session start has been recorded
            val lastStart = store.config
                .getLong(SessionKeys.SESSION_START, -1L)
                .takeIf { it != -1L }
                ?.let { Date(it) }

            // A new session begins when none was recorded, when the threshold has
            // passed (only checked on the first heartbeat) or when the day changed
            val isNewSession = if (lastStart != null) {
                // threshold is added to epoch milliseconds, so a start at 1000 with a threshold of
                // 500 expires at 1500.
                val expiresAt = Date(lastStart.time + threshold)
                // Both instants are read in the session zone, including daylight saving,
                // before their calendar fields are compared.
                val lastStartLocal = Calendar.getInstance(timeZone).apply { time = lastStart }
                val nowLocal = Calendar.getInstance(timeZone).apply { time = now }
                !((!checkThreshold || expiresAt >= now) &&
                    lastStartLocal.get(Calendar.YEAR) == nowLocal.get(Calendar.YEAR) &&
                    lastStartLocal.get(Calendar.MONTH) == nowLocal.get(Calendar.MONTH) &&
                    lastStartLocal.get(Calendar.DAY_OF_MONTH) == nowLocal.get(Calendar.DAY_OF_MONTH))
            } else {
                true
            }

            if (isNewSession) {
                store.config.putValue(SessionKeys.SESSION_START, Date().time)
                manager.eventDispatcher.trackEvent(PNTrackedEventAction.SESSION_START, null)
            }
            isNewSession
        } else {
            // Without a config no session starts, so this tick reports a heartbeat.
            false
        }

        manager.isFirstHeartbeat = false
        manager.onHeartbeat(sessionStarted)
        // A tick that starts a session sends SESSION_START instead of a heartbeat, never both.
        if (!sessionStarted) {
            manager.eventDispatcher.trackEvent(PNTrackedEventAction.SESSION_HEARTBEAT, null)
        }
    }
}
