package com.torneren.android.app.utils.location

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * A data class containing mostly a zip code and other related information about when a user last
 * searched for said zip.
 */
data class ZipQuery(

    @SerializedName("zip")
    var zip: String?,
    @SerializedName("locationName")
    var locationName: String?
) : Serializable {

  /**
   * This is outside the primary constructor, so equals, hashCode and toString ignore it, and
   * copy() gets a fresh Date.
   */
  @SerializedName("lastSearch")
  var lastSearch: Date? = Date()

  /**
   * Returns a human-readable name for this query.
   *
   * If a location name has been set, the constructed string is
   * <locationName> (<zipCode>). Otherwise, just the zip is returned.
   *
   * @return a String with the name for this zip query.
   */
  fun getName(): String {
    // For example "Boston" and "02108" give "Boston (02108)", a name alone gives the name, and no
    // name gives the zip or "".
    return if (!locationName.isNullOrEmpty()) if (!zip.isNullOrEmpty()) "$locationName ($zip)" else locationName!!
      else zip ?: ""
  }

  override fun toString(): String = "ZipQuery(zip=$zip, locationName=$locationName)"
}
