package com.elnefen.android.hub.androidutils.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Either the coarse or the fine location permission is enough.
 */
fun Context.hasLocationPermissions(): Boolean =
    isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * Before Android 10 background location comes with the location permission.
 */
fun Context.hasBackgroundLocationPermissions(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

fun Context.hasLocationAndBackgroundLocationPermissions(): Boolean =
    hasLocationPermissions() && hasBackgroundLocationPermissions()
