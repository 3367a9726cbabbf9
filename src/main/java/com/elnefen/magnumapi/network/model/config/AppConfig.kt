/*
 * Converts strings like "300x250" into integer pairs, one at a time or across a list with
 * unparseable entries skipped.
 */
package com.elnefen.magnumapi.network.model.config

import com.elnefen.android.hub.makeSafe

fun String.convertToMrecSize(): Pair<Int, Int>? {
    val split = this.split("x")
    // Non-numeric parts are dropped before counting: "300x250" gives (300, 250), but "300x" or
    // "1x2x3" gives null.
    val ints: List<Int> = split.map { it.toIntOrNull() }.filterNotNull()
    if (ints.size != 2) return null
    return Pair(ints[0], ints[1])
}

fun List<String>?.convertToMrecSizes(): List<Pair<Int, Int>> {
    val list = mutableListOf<Pair<Int, Int>>()
    this.makeSafe().forEach {
        val pair = it.convertToMrecSize()
        if (pair != null) list.add(pair)
    }
    return list
}
