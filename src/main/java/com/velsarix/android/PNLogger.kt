/*
 * Writes messages to Android's log under the logger's name, prefixing each with a local ISO
 * date-time stamp. Every level method sends its message through writeLog, which drops the message
 * unless loggingLevelEnabled accepts its level given the mutable logLevel threshold.
 */
package com.velsarix.android

import android.util.Log
import com.velsarix.android.enums.PNLogLevel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PNLogger(val name: String) {
    /**
     * Threshold compared against each message's level; setting NONE silences this logger.
     */
    var logLevel: PNLogLevel = PNLogLevel.DEFAULT

    fun verbose(message: String) {
        writeLog(this, PNLogLevel.VERBOSE, message)
    }

    fun debug(message: String) {
        writeLog(this, PNLogLevel.DEBUG, message)
    }

    fun info(message: String) {
        writeLog(this, PNLogLevel.INFO, message)
    }

    fun warn(message: String) {
        writeLog(this, PNLogLevel.WARN, message)
    }

    fun error(message: String) {
        writeLog(this, PNLogLevel.ERROR, message)
    }

    fun critical(message: String) {
        writeLog(this, PNLogLevel.CRITICAL, message)
    }

    companion object {
        private fun writeLog(logger: PNLogger, logLevel: PNLogLevel, message: String) {
            // The current log level configuration determines whether the emitted message should be logged.
            if (!logger.loggingLevelEnabled(logLevel)) {
                return
            }
            // The timestamp comes from the device's local time and has no zone offset.
            val logMessage =
                    "[" + DateTimeFormatter.ISO_DATE_TIME.format(LocalDateTime.now()) + "] " + message

            // Levels with no case here, such as NONE or DEFAULT, fall into the empty else branch
            // and write nothing.
            when (logLevel) {
                PNLogLevel.VERBOSE -> Log.v(logger.name, logMessage, null)
                PNLogLevel.DEBUG -> Log.d(logger.name, logMessage, null)
                PNLogLevel.INFO -> Log.i(logger.name, logMessage, null)
                PNLogLevel.WARN -> Log.w(logger.name, logMessage, null)
                PNLogLevel.ERROR -> Log.e(logger.name, logMessage, null)
                PNLogLevel.CRITICAL -> Log.wtf(logger.name, logMessage, null)
                else -> {
                }
            }
        }
    }

    fun loggingLevelEnabled(logLevel: PNLogLevel): Boolean {
        // Levels are ranked by their declaration order in PNLogLevel: a message passes only if its
        // ordinal is at least the threshold's, and NONE on either side blocks it.
        return (logLevel != PNLogLevel.NONE && this.logLevel != PNLogLevel.NONE && logLevel.ordinal >= this.logLevel.ordinal)
    }
}
