/*
 * Describes where a tracked event came from: the app's name and version, the OS name and API
 * level, the device model and the library's identifiers, serialized with snake_case keys for the
 * system and library-version fields. create() fills the record from the running device's Build
 * values.
 */
package com.velsarix.android.models

import com.velsarix.android.PNHelpers
import com.velsarix.android.util.DeviceUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PNTrackedEventSource(
    val application: String,
    val version: String,
    @SerialName("system_name") val systemName: String,
    @SerialName("system_version") val systemVersion: Int,
    val model: String,
    val library: String,
    @SerialName("library_version") val libraryVersion: String
) {
    companion object {
        /**
         * Both are internal and null by default; create() uses them when set and otherwise falls
         * back to the library's own name and version.
         */
        internal var applicationName: String? = null
        internal var applicationVersion: String? = null

        fun create(): PNTrackedEventSource {
            var systemName = DeviceUtil.getPlatformName()

            // An empty platform name from DeviceUtil falls back to PNHelpers.osVersion on API 33
            // and above, or Build.VERSION.RELEASE on older levels.
            if (systemName.isEmpty()) {
                systemName = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    PNHelpers.osVersion
                } else {
                    android.os.Build.VERSION.RELEASE
                }
            }

            return PNTrackedEventSource(
                application = applicationName ?: "velsarix-sdk-android",
                version = applicationVersion ?: "1.7.1",
                systemName = systemName,
                systemVersion = android.os.Build.VERSION.SDK_INT,
                model = android.os.Build.MODEL,
                library = "velsarix-sdk-android",
                libraryVersion = "1.7.1"
            )
        }
    }

}
