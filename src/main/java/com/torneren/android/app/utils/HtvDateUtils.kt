/*
 * Converts dates and time-of-day strings into calendars, formatted text and relative "ago" labels,
 * and decides whether the current moment falls inside the push quiet period. "HH:mm" strings go
 * through parseTimeOfDay, which moves them onto today via applyTodayDate; the string overload of
 * getCalendarFromDate, getStringTimeFormat and isInQuietTimeRange all build on that pair. Most
 * methods catch exceptions, log them with Timber and return a fallback (the current date, an empty
 * string, false or a fresh calendar) instead of throwing. The ZonedDateTime overloads turn the
 * time into epoch milliseconds and hand it to the Long versions.
 */
package com.torneren.android.app.utils

import android.content.Context
import android.text.format.DateUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

object HtvDateUtils : KoinComponent {
    /**
     * Koin's inject is lazy, so the settings are first resolved when isInQuietTimeRange reads
     * them, and Koin must be started by then.
     */
    private val quietModeSettings: QuietModePushSettings by inject()

    /**
     * Gives a calendar in the default zone and locale set to the given instant; null comes back
     * only if that throws.
     */
    fun getCalendarFromDate(date: Date): Calendar? {
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun toAccessibilityRelativeTimeText(time: ZonedDateTime): CharSequence {
        return toAccessibilityRelativeTimeText(time.toInstant().toEpochMilli())
    }

    fun toRelativeTimeText(time: ZonedDateTime): CharSequence {
        return toRelativeTimeText(time.toInstant().toEpochMilli())
    }

    // Parses an "HH:mm" string into a date at that time of day, today.
    fun parseTimeOfDay(time: String): Date {
        return try {
            // Locale.US keeps parsing independent of the device locale; a pattern with only hour
            // and minute leaves the date at the epoch day, e.g. "22:30" parses to 22:30 on 1
            // January 1970 local time, which the next step moves to today.
            val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
            sdf.timeZone = TimeZone.getDefault()
            val date = sdf.parse(time)
            applyTodayDate(date)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).i("time: $time")
            Timber.tag("HtvDateUtils").e(e, "Error parse date from time string")
            // The fallback is the current instant, so a bad string reads as "now" to every caller.
            Date()
        }
    }

    // Keeps the time of the given date but moves it to today's day, month and year.
    fun applyTodayDate(date: Date): Date {
        return try {
            // Hour, minute, second and millisecond of the input are kept; only the calendar date
            // is replaced, in the default time zone.
            val saved = GregorianCalendar()
            saved.time = date

            val now = Calendar.getInstance()
            saved.set(Calendar.DAY_OF_MONTH, now[Calendar.DAY_OF_MONTH])
            saved.set(Calendar.MONTH, now[Calendar.MONTH])
            saved.set(Calendar.YEAR, now[Calendar.YEAR])

            saved.time
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).i("Date: $date")
            Timber.tag("HtvDateUtils").e(e, "Error to set date for today")
            Date()
        }
    }

    /**
     * Compares the current hour of day (0 to 23) in zone tz with hour, inclusive: hour 18 gives
     * true from 18:00 until midnight there. Unrecognised zone IDs resolve to GMT in
     * java.util.TimeZone.
     */
    fun checkIfIsAfterHour(hour: Int, tz: String): Boolean {
        if (tz.isBlank()) {
            return false
        }

        val cal = Calendar.getInstance()
        cal.timeZone = TimeZone.getTimeZone(tz)

        val currentHour = cal[Calendar.HOUR_OF_DAY]

        return currentHour >= hour
    }

    /**
     * parseTimeOfDay already catches its own parse errors and returns now, so a malformed string
     * yields a calendar at the current time.
     */
    fun getCalendarFromDate(dateTime: String): Calendar {
        return try {
            val date = parseTimeOfDay(dateTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).i("Date: $dateTime")
            Timber.tag("HtvDateUtils").e(e, "Error to get calendar from date")
            GregorianCalendar()
        }
    }

    fun getDateInFormat(date: Date, tz: String?, format: String): String {
        return try {
            // A null tz uses the device zone; an unknown ID gives GMT.
            val theTimeZone = if (tz == null) TimeZone.getDefault() else TimeZone.getTimeZone(tz)

            val sdf = SimpleDateFormat(format, Locale.US)

            if (theTimeZone != null) {
                sdf.timeZone = theTimeZone
            }
            // An invalid pattern makes the SimpleDateFormat constructor throw, which lands in the
            // catch and yields "".
            sdf.format(date)
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).i("Date: $date")
            Timber.tag(LOG_TAG).i("tz: $tz")
            Timber.tag(LOG_TAG).i("format: $format")
            Timber.tag("HtvDateUtils").e(e, "Error formatting getDateInFormat")
            ""
        }
    }

    fun getMonthDayYearDate(date: Date, tz: String?): String {
        // Abbreviated English month, two-digit day and four-digit year, in zone tz or the device
        // zone when tz is null.
        return getDateInFormat(date, tz, "MMM dd, yyyy")
    }

    fun getStringTimeFormat(context: Context, startTimeStr: String, endTimeStr: String): String {
        if (startTimeStr.isEmpty() || endTimeStr.isEmpty())
            return ""

        var startTime = startTimeStr
        var endTime = endTimeStr

        // With the device in 24-hour mode the "HH:mm" inputs are joined unchanged.
        if (!android.text.format.DateFormat.is24HourFormat(context)) {
            // "14:05" becomes "02:05 PM".
            val amPmFormatter = SimpleDateFormat("hh:mm a", Locale.US)
            val exception = try {
                startTime = amPmFormatter.format(parseTimeOfDay(startTimeStr))
                endTime = amPmFormatter.format(parseTimeOfDay(endTimeStr))
                null
            } catch (e: Exception) {
                e
            }

            exception?.let {
                it.printStackTrace()
                Timber.tag(LOG_TAG).i("startTimeStr: $startTimeStr")
                Timber.tag(LOG_TAG).i("endTimeStr: $endTimeStr")
                Timber.tag(LOG_TAG).e(it, "getStringTimeFormat")
            }
        }
        // E.g. "02:05 PM - 04:30 PM" in 12-hour mode, "14:05 - 16:30" in 24-hour mode.
        return "$startTime - $endTime"
    }

    fun isInQuietTimeRange(): Boolean {
        return if (quietModeSettings.pushQuietModeEnabled) {
            val startTime = quietModeSettings.startTimePush
            val endTime = quietModeSettings.endTimePush
            try {
                val current = Date()
                val quietModeStartDate = parseTimeOfDay(startTime)
                val quietModeEndDate = parseTimeOfDay(endTime)
                // Same-day window such as 09:00 to 17:00: quiet only strictly between the two
                // instants.
                if (quietModeStartDate.before(quietModeEndDate)) {
                    return current.after(quietModeStartDate) && current.before(quietModeEndDate)
                } else {
                    if (current.after(quietModeEndDate) &&
                        current.before(quietModeStartDate)
                    ) {
                        return false
                    }
                    return true
                }
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).i("startTime: $startTime")
                Timber.tag(LOG_TAG).i("endTime: $endTime")
                Timber.tag(LOG_TAG).e(e, "isInTimeRange")
                // Any exception counts as not quiet, so pushes are not held back.
                return false
            }
        } else {
            false
        }
    }

    /**
     * Cut-offs in milliseconds: under 2 minutes (future times included) gives "1 minute"; up to 55
     * minutes gives floored minutes, e.g. 150000 gives "2 minutes"; up to 2 hours gives "1 hour";
     * up to 24 hours gives floored hours, e.g. 9000000 gives "2 hours". Older times go to the
     * platform's DateUtils with week resolution and abbreviated month names.
     */
    fun toAccessibilityRelativeTimeText(time: Long): CharSequence {
        val now = System.currentTimeMillis()
        val diff = now - time

        return when {
            diff < 120_000 -> "1 minute"
            diff < 3_300_000 -> "${diff / 60_000} minutes"
            diff < 7_200_000 -> "1 hour"
            diff < 86_400_000 -> "${diff / 3_600_000} hours"
            else -> DateUtils.getRelativeTimeSpanString(
                time, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    /**
     * Same cut-offs as the accessibility version with short suffixes, e.g. 150000 ms gives "2min"
     * and 9000000 ms gives "2h".
     */
    fun toRelativeTimeText(time: Long): CharSequence {
        val now = System.currentTimeMillis()
        val diff = now - time

        return when {
            diff < 120_000 -> "1m"
            diff < 3_300_000 -> "${diff / 60_000}min"
            diff < 7_200_000 -> "1h"
            diff < 86_400_000 -> "${diff / 3_600_000}h"
            else -> DateUtils.getRelativeTimeSpanString(
                time, System.currentTimeMillis(), DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }
}
