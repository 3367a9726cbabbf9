package com.elnefen.android.hub

/**
 * A null collection gives an empty list; null items are dropped.
 */
fun <T> Collection<T?>?.makeSafe(): List<T> = this?.filterNotNull() ?: emptyList()

@JvmName("makeSafeOf")
fun <T> makeSafe(collection: Collection<T?>?): List<T> = collection.makeSafe()
