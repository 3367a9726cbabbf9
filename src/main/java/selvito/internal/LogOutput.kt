/*
 * Formats one log line from the level's bracketed name, a separator and the message, then writes
 * it with the android.util.Log method for that level. The six other entry points each forward
 * their arguments unchanged to write.
 */
package selvito.internal

import android.util.Log

/**
 * Writes one player log line, "<prefix><separator><message>", at the given level.
 */
object LogOutput {
    @JvmStatic
    fun write(level: LogLevel, separator: Char, message: String, tag: String) {
        // For example, WARNING, ':' and "ready" give "[WARNING]:ready"; no space is added around
        // the separator.
        val text = level.prefix() + separator + message
        when (level) {
            LogLevel.WARNING -> Log.w(tag, text)
            LogLevel.DEBUG -> Log.d(tag, text)
            LogLevel.ERROR -> Log.e(tag, text)
        }
    }

    /**
     * The level comes from the argument, not from the method name, so debug(ERROR, ...) writes
     * with Log.e.
     */
    @JvmStatic
    fun debug(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)

    @JvmStatic
    fun error(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)

    @JvmStatic
    fun log(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)

    @JvmStatic
    fun logDebug(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)

    @JvmStatic
    fun logInfo(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)

    @JvmStatic
    fun logError(level: LogLevel, separator: Char, message: String, tag: String) = write(level, separator, message, tag)
}
