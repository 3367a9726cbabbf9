/*
 * Provides top-level helpers that forward to JsonConfig, JsonConversions, HashUtils2 and
 * DateUtils2. It also has inline wrappers that turn a thrown Exception into null, with or without
 * an error log. Errors that are not Exceptions still propagate.
 */
package com.velsarix.android.extensions

import com.velsarix.android.SdkLogHolder
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

@PublishedApi
internal val json: Json get() = JsonConfig.lenientJson

internal val encodingJson: Json get() = JsonConversions.encodingJson

fun List<*>.toJsonArray(): JsonArray = JsonConversions.toJsonArray(this)

fun Map<*, *>.toJsonObject(): JsonObject = JsonConversions.toJsonObject(this)

fun md5(input: String): String = HashUtils2.md5(input)

fun Date.timeDifference(unit: TimeUnit, other: Date): Long = DateUtils2.timeDifference(this, unit, other)

/**
 * Same result as timeDifference with the same arguments.
 */
fun Date.elapsed(unit: TimeUnit, other: Date): Long = timeDifference(unit, other)

/**
 * Always two decimals with a dot separator, e.g. 3.14159 gives "3.14" and 2.0 gives "2.00",
 * whatever the device locale.
 */
fun Double.toDisplayString(): String = String.format(Locale.US, "%.2f", this)

/** Runs [block]; an exception is logged and gives null. */
inline fun <T> safeCall(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    SdkLogHolder.logger.error(e.stackTraceToString())
    null
}

/**
 * Like safeCall but silent: the exception is dropped without logging.
 */
inline fun <T> tryOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    null
}

inline fun <T> extractValueOrNull(block: () -> T): T? = tryOrNull(block)

/**
 * A missing key makes the !! throw, and a value of another type fails to decode; both cases give
 * null.
 */
@PublishedApi
internal inline fun <reified T> JsonObject.extractValueOrNull(key: String): T? =
    tryOrNull { json.decodeFromJsonElement<T>(this[key]!!) }

/** The SDK has no store of remote flags: every flag resolves as missing. */
inline fun <reified T> resolveValue(): Result<T> =
    Result.failure(NoSuchElementException("No remote value of type ${T::class.simpleName}"))
