package net.sydalor.android.raise

import arrow.core.nonFatalOrThrow
import arrow.core.raise.Raise

/** Runs this block and hands any non-fatal throwable it throws to [catch]. */
internal fun <Error, A> (suspend Raise<Error>.() -> A).catch(
    catch: suspend Raise<Error>.(throwable: Throwable) -> A,
): suspend Raise<Error>.() -> A = {
    try {
        // nonFatalOrThrow rethrows fatal throwables, including the CancellationException a raise
        // travels as, so those never reach catch.
        this@catch.invoke()
    } catch (t: Throwable) {
        catch(t.nonFatalOrThrow())
    }
}
