package selvito.internal

import app.settings.ExceptionCallback

/**
 * Holds an exception callback with two optional arguments, null by default.
 */
data class ConsoleListener(
    val exceptionCallback: ExceptionCallback,
    val firstParam: Any? = null,
    val secondParam: Any? = null,
)
