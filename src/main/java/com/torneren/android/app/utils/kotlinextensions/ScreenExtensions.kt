package com.torneren.android.app.utils.kotlinextensions

import android.content.Context
import android.os.Build

/**
 * Android 16 ignores orientation locks on large screens (smallest width 600dp or more).
 */
fun Context.isAndroid16OrHigherOnLargeScreen(): Boolean =
    Build.VERSION.SDK_INT >= 36 && resources.configuration.smallestScreenWidthDp >= 600
