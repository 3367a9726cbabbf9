/*
 * Serializable description of the device's operating system and model. create() takes the platform
 * name from DeviceUtil, with the same API-33 fallback used for event sources when that name is
 * empty.
 */
package com.velsarix.android.models

import com.velsarix.android.PNHelpers
import com.velsarix.android.util.DeviceUtil
import kotlinx.serialization.Serializable

@Serializable
data class PNTrackedEventSystem(
    val name: String,
    val version: String,
    val model: String
) {
    companion object {
        fun create(): PNTrackedEventSystem {
            var systemName = DeviceUtil.getPlatformName()

            if (systemName.isEmpty()) {
                systemName = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    PNHelpers.osVersion
                } else {
                    android.os.Build.VERSION.RELEASE
                }
            }

            return PNTrackedEventSystem(
                name = systemName,
                version = android.os.Build.VERSION.SDK_INT.toString(),
                model = android.os.Build.MODEL
            )
        }
    }
}
