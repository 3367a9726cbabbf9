/*
 * Holds a result as a Value, a Null or an Error, and merges pairs of them under rules chosen by a
 * Combination. map and value work on one instance, while flatMap2 and map2 merge two, letting
 * errors and nulls pass through without calling the function. Two comparators give a full order
 * over the three cases, ranking Null lowest or highest, and Combination uses them to pick tuples.
 */
package com.welredor.queryengine.state

import java.util.Comparator

/**
 * Algebra-like structure allows to mix errors, nulls and values
 */
sealed interface ExtendedAlgebra<out A> {

    /**
     * Null and Error are typed ExtendedAlgebra<Nothing>, so they return unchanged as any result
     * type, and f runs only on a Value.
     */
    fun <B> map(f: (A) -> B): ExtendedAlgebra<B> =
        when (this) {
            is Null -> this
            is Error -> this
            is Value -> Value(f(this.v))
        }

    /**
     * Error and Null both come back as null, so callers of value() cannot tell them apart.
     */
    fun value(): A? =
        when (this) {
            is Error -> null
            Null -> null
            is Value -> this.v
        }

    object Null : ExtendedAlgebra<Nothing>

    data class Value<out A>(val v: A) : ExtendedAlgebra<A>

    data class Error(val error: String) : ExtendedAlgebra<Nothing> {
        override fun toString(): String {
            return "Error(error=$error)"
        }
    }

    companion object {

        /**
         * @param [f] a function that may fail
         */
        fun <A> flatMap2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> ExtendedAlgebra<A>
        ): ExtendedAlgebra<A> {
            // Under Delta, two errors keep a when its message sorts after b's and give Null when
            // it sorts before. Equal messages fall through to the general rule, which returns that
            // same message.
            return when {
                c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) > 0 -> {
                    a
                }
                c == Combination.Delta && a is Error && b is Error && a.error.compareTo(b.error) < 0 -> {
                    Null
                }
                // Under Delta, a missing b keeps a but a missing a gives Null, matching
                // Combination.Delta.maybeTraverse.
                c == Combination.Delta && b is Null -> {
                    a
                }
                c == Combination.Delta && a is Null -> {
                    Null
                }
                else -> when (a) {
                    is Value -> {
                        // A Value facing an Error yields the Error, facing a Value goes through f,
                        // and facing Null stays unchanged.
                        when (b) {
                            is Error -> b
                            is Value -> f(a.v, b.v)
                            Null -> a
                        }
                    }
                    Null -> {
                        b
                    }
                    is Error -> {
                        // Two errors merge to the one whose message is greater as a String, so
                        // Error("b") beats Error("a"); a lone error beats a Value or a Null.
                        when (b) {
                            is Error -> Error(maxOf(a.error, b.error))
                            else -> a
                        }
                    }
                }
            }
        }

        fun <A> map2(
            c: Combination,
            a: ExtendedAlgebra<A>,
            b: ExtendedAlgebra<A>,
            f: (A, A) -> A
        ): ExtendedAlgebra<A> {
            // MapFunction adapts f to flatMap2's function slot, so map2 follows the same null and
            // error rules.
            return flatMap2(c, a, b, MapFunction(f))
        }

        fun <A> create(a: A?): ExtendedAlgebra<A> {
            return if (a == null) {
                Null
            } else {
                Value(a)
            }
        }

        /**
         * Orders Null below Error and Error below Value; errors compare by message and values by
         * their natural order. Equal instances, including two Nulls, return 0 first.
         */
        fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> {
            return Comparator { a, b ->
                when {
                    a == b -> 0
                    // Non null values
                    a is Error && b is Error -> a.error.compareTo(b.error)
                    a is Value && b is Value -> a.v.compareTo(b.v)
                    // Values have priority
                    a is Error && b is Value -> -1
                    a is Value && b is Error -> 1
                    // Nulls are lowest
                    a is Null && b is Value -> -1
                    a is Null && b is Error -> -1
                    a is Value && b is Null -> 1
                    a is Error && b is Null -> 1

                    else -> throw NotImplementedError("$a $b")
                }
            }
        }

        /**
         * Works like comparator, except that Null ranks above both: Error < Value < Null.
         */
        fun <A : Comparable<A>> nullsHighComparator(): Comparator<ExtendedAlgebra<A>> {
            return Comparator { a, b ->
                when {
                    a == b -> 0
                    // Non null values
                    a is Error && b is Error -> a.error.compareTo(b.error)
                    a is Value && b is Value -> a.v.compareTo(b.v)
                    // Values have priority
                    a is Error && b is Value -> -1
                    a is Value && b is Error -> 1
                    // Nulls are highest
                    a is Null && b is Value -> 1
                    a is Null && b is Error -> 1
                    a is Value && b is Null -> -1
                    a is Error && b is Null -> -1

                    else -> throw NotImplementedError("$a $b")
                }
            }
        }
    }
}
