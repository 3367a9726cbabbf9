/*
 * Logs the received value at info level through AppliedValueMessage with the stored block; level 0
 * passes 0 and every other level passes 1.
 */
package net.sydalor.android.logging

import com.welredor.android.logging.Logger

internal class LogWrapperFunction(
    private val logger: Logger,
    private val messageBlock: (Any?) -> Any?,
    private val level: Int
) : (Any?) -> Unit {
    override fun invoke(e: Any?) {
        when (level) {
            0 -> {
                logger.i(message = AppliedValueMessage(messageBlock, 0, e))
            }

            else -> {
                logger.i(message = AppliedValueMessage(messageBlock, 1, e))
            }
        }
    }
}
