/*
 * Stores a number as either a Long or a Double and compares and combines across the two kinds.
 * Arithmetic stays in Long when both sides are NInt and widens to Double otherwise.
 */
package com.welredor.queryengine.state

sealed interface Num : Comparable<Num> {

    val number: Number

    data class NInt(override val number: Long) : Num {
        override operator fun compareTo(other: Num): Int {
            // An NInt compared with an NFloat is converted to Double, so NInt(1) and NFloat(1.0)
            // compare as 0 even though the data classes are not equal.
            return when (other) {
                is NFloat -> number.toDouble().compareTo(other.number)
                is NInt -> number.compareTo(other.number)
            }
        }

        override fun toFloat(): NFloat {
            return NFloat(number.toDouble())
        }
    }

    data class NFloat(override val number: Double) : Num {
        override fun compareTo(other: Num): Int {
            return when (other) {
                is NFloat -> number.compareTo(other.number)
                is NInt -> number.compareTo(other.number.toDouble())
            }
        }

        override fun toFloat(): NFloat {
            return this
        }
    }

    fun toFloat(): NFloat

    operator fun plus(that: Num): Num {
        // Two NInts add in Long, which wraps on overflow. Any NFloat makes the result an NFloat,
        // e.g. NInt(2) + NFloat(0.5) gives NFloat(2.5).
        return if (this is NInt && that is NInt) {
            NInt(this.number + that.number)
        } else {
            NFloat(this.number.toDouble() + that.number.toDouble())
        }
    }

    operator fun times(that: Num): Num {
        return if (this is NInt && that is NInt) {
            NInt(this.number * that.number)
        } else {
            NFloat(this.number.toDouble() * that.number.toDouble())
        }
    }

}
