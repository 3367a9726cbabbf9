package com.velsarix.android.models

/**
 * Use this to create a new [ContentState] instance.
 *
 * @param builder action to be taken using [ContentState.Builder].
 */
public fun contentStateOf(builder: ContentState.Builder.() -> Unit): ContentState =
    ContentState.builder().apply(builder).build()

/**
 * Casts stored value to [T]. If no value can be retrieved
 * with provided [key] `null` will be returned.
 *
 * @param key key to be used to retrieve its value
 * @return value for [key] or `null`
 */
public inline fun <reified T> ContentState.value(key: String): T? =
    get(key).let {
        // String and Boolean come back only if stored as that type. Numbers convert from any
        // Number, so a stored 3.7 read as Int gives 3. Other types always give null.
        when (T::class) {
            String::class, Boolean::class -> it as? T
            Int::class -> (it as? Number)?.toInt() as? T
            Long::class -> (it as? Number)?.toLong() as? T
            Float::class -> (it as? Number)?.toFloat() as? T
            Double::class -> (it as? Number)?.toDouble() as? T
            else -> null
        }
    }

/**
 * Returns a new [ContentState] with the specified contents, given as a list of pairs
 * where the first value is a key and the second is the value .
 */
public fun contentStateOf(vararg pairs: Pair<String, Any?>): ContentState =
    pairs.let(ContentState::of)

/**
 * Each map entry becomes one pair, in the map's iteration order.
 */
public fun Map<String, *>.toContentState(): ContentState =
    this.toList().toTypedArray().let(ContentState::of)

/**
 * Casts stored value to [T]. If no value can be retrieved
 * with provided [key] [defaultValue] will be returned.
 *
 * @param key key to be used to retrieve its value
 * @return value for [key] or defaultValue
 */
public inline fun <reified T : Any> ContentState.value(key: String, defaultValue: T): T =
    get(key).let {
        // String and Boolean pass through unchecked here. The cast below handles them.
        when (T::class) {
            String::class, Boolean::class -> it
            Int::class -> (it as? Number)?.toInt()
            Long::class -> (it as? Number)?.toLong()
            Float::class -> (it as? Number)?.toFloat()
            Double::class -> (it as? Number)?.toDouble()
            else -> null
        }
    }?.let {
        // A type mismatch gives the default. For example, value<String>("k", "x") with a stored 5
        // returns "x".
        it as? T ?: defaultValue
    } ?: defaultValue
