/*
 * Returns the larger of two Num values, capped at the Mul operation's bound when that bound is
 * set.
 */
package com.welredor.queryengine.state

internal class BoundedMaxMulFunction(private val op: PrimitiveOperation.Mul) : (Num, Num) -> Num {
    override operator fun invoke(first: Num, second: Num): Num =
        maxOf(first as Num, second as Num)
            .let { larger -> op.bound?.let { minOf(it, larger) } ?: larger }
}
