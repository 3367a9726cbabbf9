/*
 * Turns alias expiry timestamps into timed work. With caseIndex 0 it receives a list and returns a
 * Flowable that fires once at the earliest timestamp found in it. With caseIndex 1 it receives
 * such a timestamp, passes it to handler.a.deleteAliasesExpiringAt and logs the result through
 * handler.b. Any other index logs the received Throwable.
 */
package net.sydalor.android.alias

import com.welredor.android.identify.AliasExpiryHandler

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import net.sydalor.android.callbacks2.MultiCaseFunction1
import net.sydalor.android.dispatch.ListArgFunction0
import net.sydalor.android.dispatch10.ConstantInvoker
import net.sydalor.android.flow.SwitchingFunction
import net.sydalor.android.mapping.QueryMapper

class AliasExpiryFunction(
    private val handler: AliasExpiryHandler,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Entries that QueryMapper(27) maps to null are skipped. The delay is the smallest
            // timestamp minus the value handler.c returns, so 10000 and 9000 give a 1000 ms timer.
            0 -> {
                // Waits until the earliest expiry; with no expiry the stream completes at once
                return ((p1 as List<*>).asSequence().mapNotNull(QueryMapper(27)) as Sequence<Long>).minOrNull()
                    ?.let { nextExpiryTimestamp: Long ->
                        Flowable.timer(
                            nextExpiryTimestamp - (handler.c.invoke() as Number).toLong(),
                            TimeUnit.MILLISECONDS
                        ).map(SwitchingFunction(MultiCaseFunction1(nextExpiryTimestamp, 1), 26))
                    } ?: Flowable.empty()
            }
            1 -> {
                val expiry = p1 as Long
                val deletedAliases = handler.a.deleteAliasesExpiringAt(expiry)
                handler.b.i(message = ListArgFunction0(deletedAliases, 21))
                return Unit
            }
            else -> {
                handler.b.e(p1 as Throwable, ConstantInvoker(7))
                return Unit
            }
        }
    }
}
