/*
 * Looks up strings by resource id without callers needing a Context.
 */
package com.torneren.android.app.utils

import androidx.annotation.StringRes

fun interface ResourceProvider {
    fun getString(@StringRes resId: Int): String
}
