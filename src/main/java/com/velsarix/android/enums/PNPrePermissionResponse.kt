/*
 * Internal serializable enum with two values that serialize to the lowercase strings "accepted"
 * and "dismissed".
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class PNPrePermissionResponse {
    @SerialName("accepted")
    ACCEPTED,
    @SerialName("dismissed")
    DISMISSED
}
