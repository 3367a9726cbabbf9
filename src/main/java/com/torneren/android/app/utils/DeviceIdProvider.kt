/*
 * Single-method contract returning a device id; as a fun interface it can be a lambda.
 */
package com.torneren.android.app.utils

import android.content.Context

fun interface DeviceIdProvider {
    fun getDeviceId(context: Context): String
}
