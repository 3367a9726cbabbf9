/*
 * Forwards LOG_TAG and w from the hub package into this package under the same names.
 */
package com.elnefen.android.hub.androidutils.miscellaneous

import com.elnefen.android.hub.LOG_TAG as hubLogTag
import com.elnefen.android.hub.w as hubW

val Any.LOG_TAG: String
    get() = hubLogTag

fun Any.w(msg: String, throwable: Throwable? = null) = hubW(msg, throwable)
