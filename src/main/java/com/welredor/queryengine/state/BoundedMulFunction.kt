package com.welredor.queryengine.state

/**
 * Product capped at the bound when present. With bound 10, 4 and 3 give 10.
 */
internal class BoundedMulFunction(private val op: PrimitiveOperation.Mul) : (Any, Any) -> Any {
    override operator fun invoke(first: Any, second: Any): Any =
        ((first as Num) * (second as Num))
            .let { product -> op.bound?.let { minOf(product, it) } ?: product }
}
