/*
 * Holds a Gson-mapped configuration block: map categories, query settings, a default location and
 * eligibility flags. Every property is nullable and defaults to null, so a JSON key that is absent
 * leaves its property null. Both this class and the nested category type add deprecated snake_case
 * getters that only return the matching camelCase property.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.GeoPoint
import java.io.Serializable

/**
 * Implementing Serializable means every value stored in these properties must also be serializable
 * at runtime for Java serialization to succeed.
 */
data class ViciniConfig(
      @SerializedName("categories") val categories: List<MapCategories>? = null,
      @SerializedName("query_handler") val queryHandler: String? = null,
      @SerializedName("radius") val radius: Int? = null,
      @SerializedName("sort") val sort: String? = null,
      @SerializedName("max_results") val maxResults: Int? = null,
      @SerializedName("default_location") val defaultLocation: GeoPoint? = null,
      @SerializedName("eligibility") val eligibility: String? = null,
      @SerializedName("eligibility_enabled") val eligibilityEnabled: Boolean? = null
) : Serializable {

    @Deprecated(
            message = "Use defaultLocation instead",
            replaceWith = ReplaceWith("defaultLocation")
    )
    /**
     * This computed getter has no backing field, so Gson neither reads nor writes it and it only
     * mirrors defaultLocation.
     */
    val default_location get() = defaultLocation

    @Deprecated(
            message = "Use eligibilityEnabled instead",
            replaceWith = ReplaceWith("eligibilityEnabled")
    )
    val eligibility_enabled get() = eligibilityEnabled

    @Deprecated(
            message = "Use maxResults instead",
            replaceWith = ReplaceWith("maxResults")
    )
    val max_results get() = maxResults

    @Deprecated(
            message = "Use queryHandler instead",
            replaceWith = ReplaceWith("queryHandler")
    )
    val query_handler get() = queryHandler

    /**
     * Describes one entry of the categories list; the SerializedName keys map snake_case JSON keys
     * such as display_name onto camelCase properties.
     */
    data class MapCategories(
            @SerializedName("id") val id: String? = null,
            @SerializedName("display_name") val displayName: String? = null,
            @SerializedName("defaults_on") val defaultsOn: Boolean? = null,
            @SerializedName("icon") val icon: String? = null,
            @SerializedName("hex_light") val hexLight: String? = null,
            @SerializedName("hex_dark") val hexDark: String? = null
    ) : Serializable {

        @Deprecated(
                message = "Use defaultsOn instead",
                replaceWith = ReplaceWith("defaultsOn")
        )
        /**
         * This alias follows the outer-class pattern, and it stays null whenever the JSON omits
         * defaults_on.
         */
        val defaults_on get() = defaultsOn

        @Deprecated(
                message = "Use displayName instead",
                replaceWith = ReplaceWith("displayName")
        )
        val display_name get() = displayName

        @Deprecated(
                message = "Use hexDark instead",
                replaceWith = ReplaceWith("hexDark")
        )
        val hex_dark get() = hexDark

        @Deprecated(
                message = "Use hexLight instead",
                replaceWith = ReplaceWith("hexLight")
        )
        /**
         * No conversion or validation happens here, so the raw JSON string comes back unchanged.
         */
        val hex_light get() = hexLight
    }

}
