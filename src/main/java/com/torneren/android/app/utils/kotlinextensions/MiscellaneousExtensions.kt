/*
 * Small helpers: a permission check, an order-insensitive collection comparison, and a suspend
 * wait that turns a true producer result into null for waitUntilNotNull, so only false yields a
 * value.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.elnefen.android.hub.waitUntilNotNull

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Duplicate counts aren't compared: [a, a, b] matches [a, b, b].
 */
fun <T> Collection<T>.sameContentWith(collection: Collection<T>) : Boolean =
    size == collection.size && this.containsAll(collection) && collection.containsAll(this)

@Deprecated("Use the version inside HUB")
suspend fun waitUntilIsFalse(timeout: Long, producer: () -> Boolean) =
    waitUntilNotNull(timeout) { if (producer()) null else true }
