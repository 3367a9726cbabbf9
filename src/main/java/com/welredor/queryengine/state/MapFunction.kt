package com.welredor.queryengine.state

/** Lifts a function that cannot fail into one giving a Value, for flatMap2. */
internal class MapFunction<A>(private val f: (A, A) -> A) : (A, A) -> ExtendedAlgebra<A> {
    override fun invoke(first: A, second: A): ExtendedAlgebra<A> = ExtendedAlgebra.Value(f(first, second))
}
