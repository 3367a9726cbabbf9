/*
 * Adds two Num values and caps the sum at the operation's bound when one is set, so with bound 10,
 * 7 + 5 yields 10.
 */
package com.welredor.queryengine.state

internal class BoundedAddFunction(private val op: PrimitiveOperation.Add) : (Num, Num) -> Num {
    override operator fun invoke(first: Num, second: Num): Num =
        ((first as Num) + (second as Num))
            .let { sum -> op.bound?.let { minOf(sum, it) } ?: sum }
}
