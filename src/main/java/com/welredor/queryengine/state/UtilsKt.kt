/*
 * Provides helpers that compare values, and lists of values, in ways that tolerate null.
 */
@file:JvmName("UtilsKt")

package com.welredor.queryengine.state

/**
 * If both values are non-null, the larger is returned; if only one is, that one is returned; if
 * both are null, the result is null.
 */
fun <K : Comparable<in K>> getMax(first: K?, second: K?): K? = first?.let { f -> second?.let { maxOf(f, it)} } ?: first ?: second

/**
 * Shorter lists sort first, and lists of equal length are ordered by the first pair of elements
 * that differ.
 */
fun <A> Comparator<A>.listComparator() = Comparator<List<A>>{
    lhs, rhs ->

    if(lhs.count() != rhs.count())
        return@Comparator lhs.count().compareTo(rhs.count())

    zipPadLongest(lhs, rhs)
        .mapNotNull { compare(it.first, it.second).takeIf { it != 0 } }
        .firstOrNull()
        ?: 0
}

/** Pairs the elements by index, padding the shorter list with nulls. */
fun <A> zipPadLongest(lhs: List<A>, rhs: List<A>): List<Pair<A?, A?>> =
    List(maxOf(lhs.size, rhs.size)) { lhs.getOrNull(it) to rhs.getOrNull(it) }
