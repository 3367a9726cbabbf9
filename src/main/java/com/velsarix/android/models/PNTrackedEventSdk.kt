/*
 * Describes the SDK as a serializable record; create() fills name and version from companion
 * overrides or built-in defaults.
 */
package com.velsarix.android.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PNTrackedEventSdk(
    val name: String,
    val version: String,
    val library: String,
    @SerialName("library_version") val libraryVersion: String
) {
    companion object {
        internal var applicationName: String? = null
        internal var applicationVersion: String? = null

        /**
         * Only name and version follow the overrides; library and libraryVersion, serialized as
         * library_version, stay fixed.
         */
        fun create(): PNTrackedEventSdk {
            return PNTrackedEventSdk(
                name = applicationName ?: "velsarix-sdk-android",
                version = applicationVersion ?: "1.7.1",
                library = "velsarix-sdk-android",
                libraryVersion = "1.7.1"
            )
        }
    }
}
