/*
 * Returns the current wall-clock time in epoch milliseconds on every call.
 */
package net.sydalor.android.tracking

object CurrentTimeMillisReference : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
