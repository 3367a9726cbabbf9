/*
 * Each builder returns a closure whose arguments are fixed when a query is parsed; only the tested
 * value or event properties change per call. Event predicates go through on, which reads the
 * property path via PropertyType and hands the value to a value test, so most property builders
 * reuse the value builders, while onAny spreads a test over list elements. Numeric and time tests
 * share compare, and the array functions share array and aggregate.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson

/**
 * Builds the predicates of queries: on a value ((Any?) -> Boolean) or on the properties of an
 * event ((P) -> Boolean). A name ending in `_` is the variant for a property that holds a list:
 * it holds when an element holds (the not-variants: when no element matches). Times are epoch
 * milliseconds. Binary strings are the Base64 of a value's SHA-1.
 */
class Predicates<P>(
    private val propertyType: PropertyType<P>,
    private val sha1: (ByteArray) -> ByteArray,
    private val encodeBase64: (ByteArray) -> String
) {
    /**
     * Reads the property once per call; the test sees null both for an absent path and for a
     * stored null, so the two cannot be told apart.
     */
    private fun on(property: PropertyIdentifier, test: (Any?) -> Boolean): (P) -> Boolean =
        { test(propertyType.get(it, property.path)) }

    /**
     * A list value passes when any element passes, so an empty list fails; any other value, null
     * included, goes to the test unchanged.
     */
    private fun onAny(property: PropertyIdentifier, test: (Any?) -> Boolean): (P) -> Boolean =
        on(property) { v -> if (v is List<*>) v.any(test) else test(v) }

    /**
     * Null for anything not a Number, so numeric strings such as "5" never count as numbers.
     */
    private fun number(value: Any?): Double? = (value as? Number)?.toDouble()

    /**
     * Numbers compare by Double value, so Long 3 equals Double 3.0, which plain equality would
     * reject; everything else uses ==.
     */
    private fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    private fun primitive(value: QJson.QJsonPrimitive): Any? = when (value) {
        is QJson.QJsonPrimitive.QNull -> null
        is QJson.QJsonPrimitive.QLong -> value.value
        is QJson.QJsonPrimitive.QDouble -> value.value
        is QJson.QJsonPrimitive.QBoolean -> value.value
        is QJson.QJsonPrimitive.QString -> value.value
    }

    /**
     * Passes the sign of value compared with bound to test; a non-number yields false before test
     * runs. Example: value 5 and bound 3.0 give a positive result, so a c > 0 test holds.
     */
    private fun compare(value: Any?, bound: Number, test: (Int) -> Boolean): Boolean =
        number(value)?.let { test(it.compareTo(bound.toDouble())) } ?: false

    /**
     * Only strings are hashed, as UTF-8 bytes; any other value yields null, which is never among
     * the hashes.
     */
    private fun hash(value: Any?): String? =
        (value as? String)?.let { encodeBase64(sha1(it.toByteArray(Charsets.UTF_8))) }

    /**
     * A list contains the element when one member is the same by the numeric-aware rule; a string
     * only contains a string element; anything else contains nothing.
     */
    private fun contains(container: Any?, element: Any?): Boolean = when (container) {
        is List<*> -> container.any { same(it, element) }
        is String -> element is String && container.contains(element)
        else -> false
    }

    fun always(): (Any?) -> Boolean = { true }

    fun id(): (Any?) -> Any? = { it }

    fun not(predicate: (Any?) -> Boolean): (Any?) -> Boolean = { !predicate(it) }

    fun and(predicates: List<(Any?) -> Boolean>): (Any?) -> Boolean = { v -> predicates.all { it(v) } }

    fun or(predicates: List<(Any?) -> Boolean>): (Any?) -> Boolean = { v -> predicates.any { it(v) } }

    fun isEqual(value: QJson.QJsonPrimitive): (Any?) -> Boolean = { same(it, primitive(value)) }

    fun isNotEqual(value: QJson.QJsonPrimitive): (Any?) -> Boolean = { !same(it, primitive(value)) }

    fun isGreater(bound: Double): (Any?) -> Boolean = { compare(it, bound) { c -> c > 0 } }

    fun isGreaterEqual(bound: Double): (Any?) -> Boolean = { compare(it, bound) { c -> c >= 0 } }

    fun isLess(bound: Double): (Any?) -> Boolean = { compare(it, bound) { c -> c < 0 } }

    fun isLessEqual(bound: Double): (Any?) -> Boolean = { compare(it, bound) { c -> c <= 0 } }

    fun isNotZero(): (Any?) -> Boolean = { number(it)?.let { n -> n != 0.0 } ?: false }

    /**
     * Plain equality without numeric widening: the literal is a String or null, so a number never
     * matches, and a null literal matches a missing property.
     */
    fun isEqualLitRef(literal: LiteralIdentifier): (Any?) -> Boolean = { it == literal.value }

    fun isNotEqualLitRef(literal: LiteralIdentifier): (Any?) -> Boolean = { it != literal.value }

    /**
     * The direction is reversed from propertyContains: the tested string must occur inside the
     * literal, so "abc" passes against the literal "xabcx".
     */
    fun isSubstring(literal: LiteralIdentifier): (Any?) -> Boolean =
        { it is String && literal.value?.contains(it) == true }

    /** A list of at least count elements. */
    fun count(count: Number): (Any?) -> Boolean = { it is List<*> && it.size >= count.toInt() }

    fun countExact(count: Number): (Any?) -> Boolean = { it is List<*> && it.size == count.toInt() }

    fun timeEqual(time: Number): (Any?) -> Boolean = { compare(it, time) { c -> c == 0 } }

    /**
     * Since compare fails on non-numbers, a missing or non-numeric time counts as not equal and
     * passes.
     */
    fun timeNotEqual(time: Number): (Any?) -> Boolean = { !compare(it, time) { c -> c == 0 } }

    fun timeGreater(time: Number): (Any?) -> Boolean = { compare(it, time) { c -> c > 0 } }

    fun timeGreaterEqual(time: Number): (Any?) -> Boolean = { compare(it, time) { c -> c >= 0 } }

    fun timeLess(time: Number): (Any?) -> Boolean = { compare(it, time) { c -> c < 0 } }

    fun timeLessEqual(time: Number): (Any?) -> Boolean = { compare(it, time) { c -> c <= 0 } }

    /**
     * Both ends are inclusive: with from 100 and to 200, times 100 and 200 pass and 201 fails; if
     * from exceeds to, nothing passes.
     */
    fun timeBetween(from: Number, to: Number): (Any?) -> Boolean =
        { compare(it, from) { c -> c >= 0 } && compare(it, to) { c -> c <= 0 } }

    fun timeEqual(property: PropertyIdentifier, time: Number): (P) -> Boolean = on(property, timeEqual(time))

    fun timeNotEqual(property: PropertyIdentifier, time: Number): (P) -> Boolean = on(property, timeNotEqual(time))

    fun timeGreater(property: PropertyIdentifier, time: Number): (P) -> Boolean = on(property, timeGreater(time))

    fun timeGreaterEqual(property: PropertyIdentifier, time: Number): (P) -> Boolean =
        on(property, timeGreaterEqual(time))

    fun timeLess(property: PropertyIdentifier, time: Number): (P) -> Boolean = on(property, timeLess(time))

    fun timeLessEqual(property: PropertyIdentifier, time: Number): (P) -> Boolean = on(property, timeLessEqual(time))

    fun propertyEqual(property: PropertyIdentifier, value: QJson.QJsonPrimitive): (P) -> Boolean =
        on(property, isEqual(value))

    fun propertyNotEqual(property: PropertyIdentifier, value: QJson.QJsonPrimitive): (P) -> Boolean =
        on(property, isNotEqual(value))

    /** A string property containing the value as a substring, or a list property containing it. */
    fun propertyContains(property: PropertyIdentifier, value: QJson.QJsonPrimitive): (P) -> Boolean =
        on(property) { contains(it, primitive(value)) }

    fun arrayContains(property: PropertyIdentifier, value: QJson.QJsonPrimitive): (P) -> Boolean =
        on(property) { it is List<*> && contains(it, primitive(value)) }

    fun arrayContainsLitRef_(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        on(property) { it is List<*> && contains(it, literal.value) }

    fun propertyContainsLitRef(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        on(property) { contains(it, literal.value) }

    fun propertyEqualLitRef(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        on(property, isEqualLitRef(literal))

    /**
     * Example: a list property ["a","b"] passes against the literal "b", and a plain string
     * property passes when it equals the literal.
     */
    fun propertyEqualLitRef_(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        onAny(property, isEqualLitRef(literal))

    fun propertyNotEqualLitRef(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        on(property, isNotEqualLitRef(literal))

    /**
     * Negates the whole list test rather than testing each element for inequality: ["a","b"]
     * against "a" fails here, though "b" differs; an empty list passes.
     */
    fun propertyNotEqualLitRef_(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        { !propertyEqualLitRef_(property, literal)(it) }

    /** A string property that is a substring of the literal. */
    fun propertySubString(property: PropertyIdentifier, literal: LiteralIdentifier): (P) -> Boolean =
        on(property, isSubstring(literal))

    fun propertyLess(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        on(property) { compare(it, bound) { c -> c < 0 } }

    fun propertyLess_(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        onAny(property) { compare(it, bound) { c -> c < 0 } }

    fun propertyLessEqual(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        on(property) { compare(it, bound) { c -> c <= 0 } }

    fun propertyLessEqual_(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        onAny(property) { compare(it, bound) { c -> c <= 0 } }

    fun propertyGreater(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        on(property) { compare(it, bound) { c -> c > 0 } }

    fun propertyGreater_(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        onAny(property) { compare(it, bound) { c -> c > 0 } }

    fun propertyGreaterEqual(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        on(property) { compare(it, bound) { c -> c >= 0 } }

    fun propertyGreaterEqual_(property: PropertyIdentifier, bound: Number): (P) -> Boolean =
        onAny(property) { compare(it, bound) { c -> c >= 0 } }

    /** A string property in which one of the automaton's terms occurs. */
    fun propertyAhoCorasickSearch(property: PropertyIdentifier, fsm: FSMIdentifier): (P) -> Boolean =
        on(property) { it is String && fsm.search(it) }

    /**
     * Example: ["xy","abc"] passes when the automaton holds the term "bc", as one string element
     * is enough; non-string elements fail.
     */
    fun propertyAhoCorasickSearch_(property: PropertyIdentifier, fsm: FSMIdentifier): (P) -> Boolean =
        onAny(property) { it is String && fsm.search(it) }

    /**
     * With on, a list property hashes to null and fails; only the _ variant checks list elements.
     */
    fun binaryStringArrayContains(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        on(property) { hash(it) in hashes }

    fun binaryStringArrayContains_(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        onAny(property) { hash(it) in hashes }

    /**
     * A missing or non-string property hashes to null, which is not among the hashes, so it
     * passes.
     */
    fun binaryStringArrayNotContains(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        on(property) { hash(it) !in hashes }

    /**
     * An empty list or a missing property passes, since the _ test fails on both.
     */
    fun binaryStringArrayNotContains_(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        { !binaryStringArrayContains_(property, hashes)(it) }

    /** A list property whose elements hash to exactly the given set. */
    fun binaryStringArrayEqual(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        on(property) { v -> v is List<*> && v.map { hash(it) }.toSet() == hashes.toSet() }

    /**
     * Negation of binaryStringArrayEqual, whose set comparison ignores order and duplicates, so
     * ["a","a","b"] equals the hashes of "a" and "b"; any non-list property passes here.
     */
    fun binaryStringArrayNotEqual(property: PropertyIdentifier, hashes: List<String>): (P) -> Boolean =
        { !binaryStringArrayEqual(property, hashes)(it) }

    /**
     * Each entry is cast to a value predicate only when reached, and any stops at the first that
     * accepts; an empty list accepts nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun anyPredicate(property: PropertyIdentifier, predicates: List<Any?>): (P) -> Boolean =
        on(property) { v -> predicates.any { (it as (Any?) -> Boolean)(v) } }

    @Suppress("UNCHECKED_CAST")
    fun allPredicates(property: PropertyIdentifier, predicates: List<Any?>): (P) -> Boolean =
        on(property) { v -> predicates.all { (it as (Any?) -> Boolean)(v) } }

    /**
     * The array functions read a list property, keep the elements that pass filter and apply
     * result to what they compute: the intersection or union of elements that are lists, the
     * number of elements, or an aggregate of a numeric property of elements that are objects.
     */
    fun arrayIntersection(property: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        array(property, filter) { kept -> result(kept.map { (it as? List<*>).orEmpty().toSet() }.reduceOrNull { a, b -> a intersect b }.orEmpty().toList()) }

    /**
     * Non-list elements add nothing, and distinct keeps first-seen order: [[1,2],[2,3]] gives
     * [1,2,3]. In the intersection, by contrast, a non-list element counts as an empty set and
     * empties the result.
     */
    fun arrayUnion(property: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        array(property, filter) { kept -> result(kept.flatMap { (it as? List<*>).orEmpty() }.distinct()) }

    /**
     * The count of kept elements is passed as a Double: a five-element list whose filter keeps
     * three gives result(3.0).
     */
    fun arrayLength(property: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        array(property, filter) { result(it.size.toDouble()) }

    fun arrayMax(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        aggregate(property, value, filter) { result(it.maxOrNull()) }

    fun arrayMin(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        aggregate(property, value, filter) { result(it.minOrNull()) }

    /**
     * An empty list gives null rather than the NaN of average; [2, 4, 9] gives 5.0.
     */
    fun arrayMean(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        aggregate(property, value, filter) { result(if (it.isEmpty()) null else it.average()) }

    fun arraySum(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        aggregate(property, value, filter) { result(it.sum()) }

    /**
     * Starts from 1.0, so no values give 1.0; [2, 3, 4] gives 24.0.
     */
    fun arrayProduct(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, result: (Any?) -> Boolean): (P) -> Boolean =
        aggregate(property, value, filter) { result(it.fold(1.0) { a, b -> a * b }) }

    /**
     * A non-list property fails before apply runs; filter runs on the raw elements before anything
     * is derived.
     */
    private fun array(property: PropertyIdentifier, filter: (Any?) -> Boolean, apply: (List<Any?>) -> Boolean): (P) -> Boolean =
        on(property) { it is List<*> && apply(it.filter(filter)) }

    /**
     * Reads value.path on each kept non-null element as if it were an event's properties, keeping
     * only numbers; elements without a numeric value are dropped rather than failing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun aggregate(property: PropertyIdentifier, value: PropertyIdentifier, filter: (Any?) -> Boolean, apply: (List<Double>) -> Boolean): (P) -> Boolean =
        array(property, filter) { kept -> apply(kept.mapNotNull { e -> e?.let { number(propertyType.get(it as P, value.path)) } }) }
}
