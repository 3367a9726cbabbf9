/*
 * Holds maps from keys to CRDTState, lets callers rewrite the stored states with map or collect,
 * and bounds a map with trim. The four variants differ mainly in how trim chooses a lower key
 * cutoff: Windowed uses its own key, CountLimit the n largest keys, UniqueLimit the newest keys
 * until n distinct inner keys are seen, and Unbounded never cuts. Every cutoff goes through
 * trimMap, which keeps keys at or above it. Operations build their results with copy or return the
 * receiver; none assigns to a field.
 */
package com.welredor.queryengine.state

import java.util.HashMap
import java.util.LinkedHashSet

internal sealed interface CRDTGroup<K> {
    fun isEmpty(): Boolean

    /**
     * Map all values within the CRDT.
     */
    fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K>

    /**
     * Collect all values within the CRDT.
     */
    fun collect(f: (CRDTState) -> CRDTState): CRDTGroup<K>

    /**
     * Block the group from increasing in min/max size.
     */
    fun trim(): CRDTGroup<K>

    /**
     * Clean the underlying CRDT.
     */
    fun clean(): CRDTGroup<K> = this

    fun Map<K, CRDTState>.collect(f: (CRDTState) -> CRDTState): Map<K, CRDTState> {
        // Sized for the source's entry count at load factor 1.0; the map handed to EntryCollector
        // as collector is the one returned.
        val collected = HashMap<K, CRDTState>(size, 1.0f)
        forEach(
            EntryCollector(
                transform = f,
                collector = collected,
            ),
        )
        return collected
    }

    // Keeps only the entries whose key is at or above the cutoff; a null cutoff keeps everything.
    fun <Key : Comparable<Key>, V> trimMap(
        cutoff: Key?,
        m: Map<Key, V>,
    ): Map<Key, V> {
        if (cutoff == null) {
            return m
        }
        // Example: cutoff 5 on keys {3, 5, 8} keeps 5 and 8 in a new map, while a null cutoff
        // returns m itself.
        val trimmed = HashMap<Key, V>(m.size, 1.0f)
        for ((k, v) in m) {
            if (k >= cutoff) {
                trimmed[k] = v
            }
        }
        return trimmed
    }

    data class Windowed<K : Comparable<K>>(
        val key: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> {
        /**
         * A set key counts as non-empty even when the map holds no entries.
         */
        override fun isEmpty(): Boolean = key == null && group.isEmpty()

        override fun collect(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.collect(f))

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.mapValues { (_, value) -> f(value) })

        override fun trim(): CRDTGroup<K> {
            // Without a key there is no cutoff, so the group comes back unchanged.
            val key = key ?: return this

            return copy(group = trimMap(key, group))
        }
    }

    data class Unbounded<K>(
        val value: Map<K, CRDTState>,
    ) : CRDTGroup<K> {
        override fun isEmpty(): Boolean = value.isEmpty()

        override fun collect(f: (CRDTState) -> CRDTState): Unbounded<K> =
            copy(value = value.collect(f))

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(value = value.mapValues { (_, value) -> f(value) })

        override fun trim(): CRDTGroup<K> = this

        /**
         * Unlike the default clean, this rewrites every stored state through
         * StateCleaners.cleanState by way of collect.
         */
        override fun clean(): CRDTGroup<K> =
            collect(StateCleaners.cleanState)
    }

    data class CountLimit<K : Comparable<K>>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> {
        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun collect(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.collect(f))

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.mapValues { (_, value) -> f(value) })

        override fun trim(): CRDTGroup<K> {
            // Example: n=3 with keys {1, 2, 5, 7, 9} sorts them and takes index 5-3=2, giving 5 as
            // the candidate, so 5, 7 and 9 are the n largest keys; with fewer than n keys the
            // candidate is null.
            val newKey =
                if (group.size >= n)
                    group.asSequence()
                        .map { it.key }
                        .sortedBy { it }
                        .elementAt(if (group.size >= n) group.size - n else 0)
                else null

            // The candidate is combined with the stored limit, and the result is saved as limit so
            // the next trim starts from it.
            val key = getMax(newKey, limit)

            return copy(
                limit = key,
                group = trimMap(key, group),
            )
        }
    }

    data class UniqueLimit<K : Comparable<K>>(
        val n: Int,
        val limit: K?,
        val group: Map<K, CRDTState>,
    ) : CRDTGroup<K> {
        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun collect(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.collect(f))

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            copy(group = group.mapValues { (_, value) -> f(value) })

        override fun trim(): CRDTGroup<K> {
            val start =
                group.toList()
                    .sortedByDescending { it.first }

            // Walk the keys from newest to oldest until n unique values have been seen.
            val seen = LinkedHashSet<Any?>()
            // Starts at the largest key, so if no entry is an unbounded group the cutoff stays
            // there; an empty group gives null.
            var cutoff = start.firstOrNull()?.first
            for ((k, v) in start) {
                // Entries that are not unbounded groups add no values and leave the cutoff where
                // it is. Example: n=2 with 9->{a} and 7->{a, b}: seen reaches {a, b} at key 7, so
                // the cutoff is 7.
                val unbounded = v.asUnboundedGroup() ?: continue
                seen.addAll(unbounded.value.keys)
                cutoff = k
                if (seen.size >= n) {
                    break
                }
            }

            val key = getMax(cutoff, limit)

            return copy(
                limit = key,
                group = trimMap(key, group),
            )
        }
    }
}
