/*
 * Portrait or landscape, serialized in lowercase and derivable from a Configuration.
 */
package com.velsarix.android.enums

import android.content.res.Configuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceOrientation {
    @SerialName("portrait") PORTRAIT,
    @SerialName("landscape") LANDSCAPE;

    companion object {
        /**
         * Anything that is not landscape, including an undefined orientation, counts as portrait.
         */
        fun from(configuration: Configuration): DeviceOrientation =
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LANDSCAPE else PORTRAIT
    }
}
