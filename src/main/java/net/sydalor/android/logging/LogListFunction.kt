/*
 * Logs one incoming value in a way chosen by the level fixed at construction: levels 0 and 1 cast
 * it to Throwable and pass it to a with the logger and message, level 2 logs a header and each
 * list element at error level, and any other level logs them at verbose level.
 */
package net.sydalor.android.logging

import com.welredor.android.common.a
import com.welredor.android.logging.Logger
import net.sydalor.android.braze.StringArgCall
import net.sydalor.android.formatting.LogElementFunction

class LogListFunction(
    private val logger: Logger,
    private val message: String,
    private val level: Int
) : (Any?) -> Unit {
    // Variants 0 and 1 report a throwable; the others log a header followed by each list element.
    override fun invoke(e: Any?) {
        // Each branch casts without a check, so a value whose type does not fit the level throws
        // ClassCastException, and a null value fails every cast.
        when (level) {
            0 -> {
                (e as Throwable).a(logger, message)
            }

            1 -> {
                (e as Throwable).a(logger, message)
            }

            // This is the only list branch at error level.
            2 -> {
                val list = e as List<*>
                logger.e(message = StringArgCall(message, 27))
                list.forEach {
                    logger.e(message = LogElementFunction(it, 2))
                }
            }

            3 -> {
                val list = e as List<*>
                logger.v(message = StringArgCall(message, 28))
                list.forEach {
                    logger.v(message = LogElementFunction(it, 3))
                }
            }

            else -> {
                val list = e as List<*>
                logger.v(message = StringArgCall(message, 29))
                list.forEach {
                    logger.v(message = LogElementFunction(it, 4))
                }
            }
        }
    }
}
