/*
 * Holds ad parameter strings that Gson reads from the JSON keys in each SerializedName; every one
 * is nullable and null when its key is absent.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.ReplaceWith

data class FreeWheelBusinessUnitAdParams(
    @SerializedName("crtp")
    val crtp: String? = null,
    @SerializedName("flags_fire")
    val flagsFire: String? = null,
    @SerializedName("maxd")
    val maxd: String? = null,
    @SerializedName("prof_fire")
    val profFire: String? = null,
    @SerializedName("prof_androidphone")
    val profAndroidphone: String? = null,
    @SerializedName("resp")
    val resp: String? = null,
) : Serializable {
    /**
     * These getters only forward to the camelCase fields, so old snake_case call sites keep
     * compiling and see the same values.
     */
    @Deprecated("Use flagsFire instead", ReplaceWith("flagsFire"))
    val flags_fire: String? get() = flagsFire
    @Deprecated("Use profFire instead", ReplaceWith("profFire"))
    val prof_fire: String? get() = profFire
    @Deprecated("Use profAndroidphone instead", ReplaceWith("profAndroidphone"))
    val prof_androidphone: String? get() = profAndroidphone
}
