/*
 * Replays recorded shift results: while stackIndex is below stack.size, shift returns the next
 * stack entry without running f, and after that it falls through to the real shift.
 */
package net.sydalor.android.multishot

import arrow.continuations.generic.DelimitedContinuation
import arrow.continuations.generic.DelimitedScope
import arrow.continuations.generic.MultiShotDelimContScope

class MultiShotScope(
    override val stack: List<Any?>,
    f: suspend DelimitedScope<Any?>.() -> Any?,
) : MultiShotDelimContScope<Any?>(f) {

    // Position of the next recorded value to replay from the stack
    var stackIndex: Int = 0

    /**
     * Example: with two recorded entries, calls one and two return stack[0] and stack[1], and call
     * three runs super.shift and leaves stackIndex at 3.
     */
    override suspend fun <S> shift(f: suspend DelimitedScope<Any?>.(DelimitedContinuation<S, Any?>) -> Any?): S =
        if (stack.size > stackIndex) {
            val res = stack[stackIndex++]
            res as S
        } else super.shift(f).also { stackIndex++ }
}
