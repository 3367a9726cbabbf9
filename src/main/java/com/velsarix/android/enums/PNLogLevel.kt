/*
 * Log levels in order from VERBOSE to NONE; DEFAULT is WARN.
 */
package com.velsarix.android.enums

enum class PNLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, CRITICAL, NONE;

    companion object {
        @JvmField
        val DEFAULT = WARN
    }
}
