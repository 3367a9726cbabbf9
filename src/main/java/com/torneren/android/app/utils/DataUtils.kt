package com.torneren.android.app.utils

import android.content.Context
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions

object DataUtils {

    private val ZIP_REGEX = Regex("^\\d{5}$")

    /**
     * A five digit US zip code.
     */
    @JvmStatic
    fun isZipValid(zip: String?): Boolean = zip != null && ZIP_REGEX.matches(zip)

    @JvmStatic
    fun isValidZip(zip: String?): Boolean = isZipValid(zip)

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean = hasLocationPermissions(context)
}
