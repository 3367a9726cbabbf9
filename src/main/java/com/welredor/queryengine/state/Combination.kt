/*
 * Defines three ways, Append, Join and Delta, to merge two optional values or two tuples of
 * ExtendedAlgebra numbers. maybeTraverse merges plain nullable values and calls fn only when both
 * sides are present. operation merges tuples according to a PrimitiveOperation: Append and Join
 * pass themselves to ExtendedAlgebra.map2 for Add and Mul, and pick a whole tuple for Max and Min.
 * Delta keeps tupA only where it beats tupB, and otherwise yields Null entries.
 */
package com.welredor.queryengine.state

/**
 * Ways of combining two values, or two tuples of numeric algebra values
 */
sealed interface Combination {

    /**
     * Each implementation returns the present side when b is null and calls fn only when both are
     * non-null; they differ on what a missing a yields.
     */
    fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A?

    fun operation(
        op: PrimitiveOperation,
        tupA: List<ExtendedAlgebra<out Num>>,
        tupB: List<ExtendedAlgebra<out Num>>
    ): List<ExtendedAlgebra<Num>>

    object Append : Combination {
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            fun apply(a: A, b: A) = fn(a, b)
            return when {
                // A missing side is not an error here: (5, null) and (null, 5) both give 5, and
                // (null, null) gives null.
                b == null -> a
                a == null -> b
                else -> apply(a, b)
            }
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<out Num>>,
            tupB: List<ExtendedAlgebra<out Num>>
        ): List<ExtendedAlgebra<Num>> = when (op) {
            is PrimitiveOperation.Add -> {
                // zip stops at the shorter tuple, so extra trailing columns on either side are
                // dropped from the result.
                tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Append, a, b, BoundedAddFunction(op))
                }
            }
            is PrimitiveOperation.Mul -> {
                tupA.zip(tupB).map { (a, b) ->
                    ExtendedAlgebra.map2(Append, a, b, BoundedMulFunction(op))
                }
            }
            is PrimitiveOperation.Max -> {
                // Picks a whole tuple, not a column at a time. On a tie, Kotlin's maxOf returns
                // tupA. The element comparator ranks Null lowest.
                maxOf(
                    tupA,
                    tupB,
                    ExtendedAlgebra.comparator<Num>().listComparator()
                )
            }
            is PrimitiveOperation.Min -> {
                // Uses the nulls-high comparator, so Null elements count as larger than Error or
                // Value here. On a tie, minOf returns tupA.
                minOf(
                    tupA,
                    tupB,
                    ExtendedAlgebra.nullsHighComparator<Num>().listComparator()
                )
            }
        }
    }

    object Join : Combination {
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            fun apply(a: A, b: A) = fn(a, b)
            return when {
                b == null -> a
                a == null -> b
                else -> apply(a, b)
            }
        }

        /**
         * Matches Append, except that Add and Mul use the BoundedMax functions and map2 receives
         * Join.
         */
        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<out Num>>,
            tupB: List<ExtendedAlgebra<out Num>>
        ): List<ExtendedAlgebra<Num>> =
            when (op) {
                is PrimitiveOperation.Add -> {
                    tupA.zip(tupB).map { (a, b) ->
                        ExtendedAlgebra.map2(Join, a, b, BoundedMaxAddFunction(op))
                    }
                }
                is PrimitiveOperation.Mul -> {
                    tupA.zip(tupB).map { (a, b) ->
                        ExtendedAlgebra.map2(Join, a, b, BoundedMaxMulFunction(op))
                    }
                }
                is PrimitiveOperation.Max -> {
                    maxOf(
                        tupA,
                        tupB,
                        ExtendedAlgebra.comparator<Num>().listComparator()
                    )
                }
                is PrimitiveOperation.Min -> {
                    minOf(
                        tupA,
                        tupB,
                        ExtendedAlgebra.nullsHighComparator<Num>().listComparator()
                    )
                }
            }
    }

    object Delta : Combination {
        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            fun apply(a: A, b: A) = fn(a, b)
            return when {
                b == null -> a
                // Unlike Append and Join, a missing a yields null even when b is present: (null,
                // 5) gives null, while (5, null) gives 5.
                a == null -> null
                else -> apply(a, b)
            }
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<out Num>>,
            tupB: List<ExtendedAlgebra<out Num>>
        ): List<ExtendedAlgebra<Num>> =
            when (op) {
                is PrimitiveOperation.Min -> {
                    // Keeps tupA only if it sorts strictly below tupB under the nulls-high order.
                    // Otherwise, ties included, it returns as many Nulls as tupB has elements.
                    if (ExtendedAlgebra.nullsHighComparator<Num>().listComparator()
                            .compare(tupA, tupB) >= 0
                    ) {
                        tupB.map { ExtendedAlgebra.Null }
                    } else {
                        // ExtendedAlgebra is declared covariant, so this cast only restates the
                        // element type and builds no new list.
                        @Suppress("UNCHECKED_CAST")
                        tupA as List<ExtendedAlgebra<Num>>
                    }
                }
                is PrimitiveOperation.Max -> {
                    // Mirrors Min: tupA survives only if it is strictly greater than tupB with
                    // nulls lowest; otherwise the result is an all-Null tuple sized like tupB.
                    if (ExtendedAlgebra.comparator<Num>().listComparator()
                            .compare(tupA, tupB) <= 0
                    ) {
                        tupB.map { ExtendedAlgebra.Null }
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        tupA as List<ExtendedAlgebra<Num>>
                    }
                }
                is PrimitiveOperation.Bounded -> {
                    tupA.zip(tupB).map { (oa, ob) ->

                        // Cap the value at the bound before comparing
                        val aWithBounds: ExtendedAlgebra<Num> =
                            if (op.bound == null || oa.value() == null) {
                                oa
                            } else {
                                ExtendedAlgebra.Value(
                                    minOf(oa.value()!!, op.bound!!)
                                )
                            }
                        // Only a capped value strictly greater than ob is kept: with a capped 7
                        // and ob 5 the result is Value(7), and with ob 7 or 8 it is Null.
                        if (ExtendedAlgebra.comparator<Num>()
                                .compare(aWithBounds, ob) > 0
                        ) {
                            aWithBounds
                        } else {
                            ExtendedAlgebra.Null
                        }

                    }
                }
            }
    }


}
