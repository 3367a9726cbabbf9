/*
 * Wraps a suspending Raise block so that errors it raises are translated. The block runs against a
 * private DefaultRaise, whose raise arrives as a CancellationException. That exception is traced
 * back to this instance, and the error it carries is raised again on the outer Raise after
 * transform.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.raise

import arrow.core.nonFatalOrThrow
import arrow.core.raise.DefaultRaise
import arrow.core.raise.Raise
import arrow.core.raise.raisedOrRethrow

import java.util.concurrent.CancellationException

/** Runs this block and raises any error it raises again after passing it through [transform]. */
internal fun <Error, OtherError, A> (suspend Raise<OtherError>.() -> A).mapError(
    transform: suspend (OtherError) -> Error,
): suspend Raise<Error>.() -> A = {
    val errorRaise = DefaultRaise(false)
    try {
        val res = with(errorRaise) { this@mapError.invoke() }
        errorRaise.complete()
        res
    } catch (e: CancellationException) {
        errorRaise.complete()
        // Rethrows the exception unless it was raised through errorRaise itself.
        val raised: OtherError = e.raisedOrRethrow(errorRaise)
        raise(transform(raised))
    } catch (e: Throwable) {
        errorRaise.complete()
        throw e.nonFatalOrThrow()
    }
}
