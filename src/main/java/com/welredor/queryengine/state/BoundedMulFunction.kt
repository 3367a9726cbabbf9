/*
 * Multiplies two Num values and caps the product at the operation's bound when one is set, so with
 * bound 10, 4 × 3 yields 10.
 */
package com.welredor.queryengine.state

internal class BoundedMulFunction(private val op: PrimitiveOperation.Mul) : (Num, Num) -> Num {
    override operator fun invoke(first: Num, second: Num): Num =
        ((first as Num) * (second as Num))
            .let { product -> op.bound?.let { minOf(product, it) } ?: product }
}
