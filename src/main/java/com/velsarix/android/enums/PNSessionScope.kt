/*
 * Serializable enum of five scopes; only LIFETIME_IN_APP uses a different wire name,
 * "LIFETIME_TIME_IN_APP", while the rest serialize as their constant names.
 */
package com.velsarix.android.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PNSessionScope {
    IMMEDIATE,
    @SerialName("LIFETIME_TIME_IN_APP")
    LIFETIME_IN_APP,
    SESSION_TIME_IN_APP,
    SESSION_START,
    CUSTOM
}
