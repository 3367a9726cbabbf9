@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.raise

import arrow.core.nonFatalOrThrow
import arrow.core.raise.DefaultRaise
import arrow.core.raise.Raise
import arrow.core.raise.raisedOrRethrow

import java.util.concurrent.CancellationException

/** Non-suspending form: runs this block and raises any error it raises again after passing it through [transform]. */
internal fun <Error, OtherError, A> (Raise<OtherError>.() -> A).mapError(
    transform: (OtherError) -> Error,
): Raise<Error>.() -> A = {
    val r = DefaultRaise(false)
    try {
        // The separate DefaultRaise lets raisedOrRethrow pick out this block's raises.
        val res = with(r) { this@mapError.invoke() }
        // complete runs on every path so the scope cannot be used after this returns.
        r.complete()
        res
    } catch (e: CancellationException) {
        r.complete()
        val raised: OtherError = e.raisedOrRethrow(r)
        raise(transform(raised))
    } catch (e: Throwable) {
        r.complete()
        throw e.nonFatalOrThrow()
    }
}
