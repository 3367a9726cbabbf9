package com.welredor.queryengine.state

/**
 * Orders pairs by their first component
 */
class MungerSortComparator<T> : Comparator<Pair<Comparable<Any?>, T>> {

    /**
     * Only first components are compared; pairs with equal keys compare as 0 whatever their second
     * values.
     */
    override fun compare(left: Pair<Comparable<Any?>, T>, right: Pair<Comparable<Any?>, T>): Int =
        compareValues(left.first, right.first)
}
