package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Branding information, for when there are path specific logos and text to be displayed
 * throughout the user experience.
 */
data class BrandingStub(
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("logo_white")
    var logoWhite: String? = null,
    @SerializedName("text")
    var text: String? = null
) : Serializable {

    /**
     * Alias with no backing field: assigning it writes logoWhite, so both names always hold the
     * same value and Gson only sees logoWhite.
     */
    @Deprecated(

        message = "Use logoWhite instead",
        replaceWith = ReplaceWith("logoWhite")
    )
    var logo_white: String?
        get() = logoWhite
        set(value) {
            logoWhite = value
        }
}
