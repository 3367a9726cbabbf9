/*
 * Holds an exception callback together with two optional untyped parameters that default to null.
 */
package selvito.internal

import app.settings.ExceptionCallback

data class ConsoleListener(
    @JvmField val exceptionCallback: ExceptionCallback,
    @JvmField val firstParam: Any? = null,
    @JvmField val secondParam: Any? = null,
)
