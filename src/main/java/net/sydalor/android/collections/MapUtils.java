/*
 * Forwards each call to Kotlin's MapsKt so Java code can build and convert maps; the class holds
 * no state, and its private constructor stops instances.
 */
package net.sydalor.android.collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Map helpers of the SDKs' merged code.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt.emptyMap();
    }

    /**
     * SafeVarargs fits because the static method only hands the pairs array on.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        // When keys repeat, the last pair's value wins.
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }

    public static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }

    public static <K, V> java.util.List<Pair<K, V>> toList(Map<? extends K, ? extends V> map) {
        // Each map entry becomes one Pair in the returned list.
        return MapsKt.toList(map);
    }
}
