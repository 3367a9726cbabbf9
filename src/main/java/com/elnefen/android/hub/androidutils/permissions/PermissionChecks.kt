/*
 * Plain-function forms of the Context permission extensions, callable from Java as static methods
 * of this file's class.
 */
package com.elnefen.android.hub.androidutils.permissions

import android.content.Context

fun hasLocationPermissions(context: Context): Boolean = context.hasLocationPermissions()

fun hasBackgroundLocationPermissions(context: Context): Boolean = context.hasBackgroundLocationPermissions()

fun hasLocationAndBackgroundLocationPermissions(context: Context): Boolean =
    context.hasLocationAndBackgroundLocationPermissions()
