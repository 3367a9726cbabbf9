/*
 * Supplies the current wall-clock time, in epoch milliseconds, as a plain function value.
 */
package net.sydalor.android.clock

/** Function object returning [System.currentTimeMillis]. */
object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
