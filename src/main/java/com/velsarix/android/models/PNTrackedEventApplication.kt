/*
 * Holds the application version and identifier as a serializable record, filled from companion
 * state.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

@Serializable
data class PNTrackedEventApplication(
    val version: String,
    val identifier: String,
) {
    companion object {
        internal var version: String? = null
        internal var identifier: String? = null

        /**
         * Reads the companion fields at call time; any unset value becomes an empty string.
         */
        fun create(): PNTrackedEventApplication {
            return PNTrackedEventApplication(
                version = version ?: "",
                identifier = identifier ?: "",
            )
        }
    }
}
