package com.welredor.queryengine.state

/** One operation of a state's tuple, repeated [n] times; Add and Mul may cap their result at a bound. */
sealed interface PrimitiveOperation {
    val n: Int

    sealed interface Bounded : PrimitiveOperation {
        val bound: Num?
    }

    data class Add(override val n: Int = 1, override val bound: Num? = null) : Bounded
    data class Mul(override val n: Int = 1, override val bound: Num? = null) : Bounded
    data class Max(override val n: Int = 1) : PrimitiveOperation
    data class Min(override val n: Int = 1) : PrimitiveOperation
}
