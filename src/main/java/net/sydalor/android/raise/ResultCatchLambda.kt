package net.sydalor.android.raise

import arrow.core.nonFatalOrThrow
import arrow.core.raise.Raise

/** Runs this block and wraps its value, or any non-fatal throwable, in a [Result]. */
internal fun <Error, A> (suspend Raise<Error>.() -> A).catch(): suspend Raise<Error>.() -> Result<A> = {
    try {
        Result.success(this@catch.invoke())
    } catch (t: Throwable) {
        // Fatal throwables and raises are rethrown rather than turned into a failure.
        Result.failure(t.nonFatalOrThrow())
    }
}
