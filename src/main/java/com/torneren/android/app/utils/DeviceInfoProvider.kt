/*
 * Read-only device and OS details, including a display name for the device.
 */
package com.torneren.android.app.utils

interface DeviceInfoProvider {
    val apiLevel: Int
    val deviceName: String
    val manufacturer: String
    val model: String
    val osVersion: String
}
