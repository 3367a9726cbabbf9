/*
 * Puts build information behind an interface. The Android implementation reads android.os.Build on
 * each access: apiLevel is SDK_INT and osVersion is the release string.
 */
package com.torneren.android.app.utils

import android.os.Build

interface DeviceSystemInfoProvider {
    val apiLevel: Int
    val manufacturer: String
    val model: String
    val osVersion: String
}

class AndroidDeviceSystemInfoProvider : DeviceSystemInfoProvider {
    override val apiLevel: Int get() = Build.VERSION.SDK_INT
    override val manufacturer: String get() = Build.MANUFACTURER
    override val model: String get() = Build.MODEL
    override val osVersion: String get() = Build.VERSION.RELEASE
}
