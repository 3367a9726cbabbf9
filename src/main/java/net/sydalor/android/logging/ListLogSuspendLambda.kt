/*
 * Logs the header at verbose level, then each list element as its own verbose entry in order; an
 * empty list logs only the header.
 */
package net.sydalor.android.logging

import com.welredor.android.logging.Logger
import net.sydalor.android.braze.StringArgCall
import net.sydalor.android.formatting.LogElementFunction

class ListLogSuspendLambda(
    private val logger: Logger,
    private val header: String
) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(args: List<Any?>) {
        logger.v(message = StringArgCall(header, 24))
        args.forEach {
            logger.v(message = LogElementFunction(it, 1))
        }
    }
}
