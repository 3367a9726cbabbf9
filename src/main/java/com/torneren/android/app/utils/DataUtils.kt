package com.torneren.android.app.utils

import android.content.Context
import com.elnefen.android.hub.androidutils.permissions.hasLocationPermissions
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.SectionUnit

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

    /**
     * The units of the feed with every section (and nested section) replaced by its own units.
     */
    @JvmStatic
    fun flattenSections(units: List<FeedUnit>?): List<FeedUnit> =
        units.orEmpty().flatMap { if (it is SectionUnit) flattenSections(it.units) else listOf(it) }
}
