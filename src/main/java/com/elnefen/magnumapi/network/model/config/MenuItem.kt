/*
 * Holds one menu entry parsed by Gson. Subsection nests further entries, so a menu forms a tree of
 * any depth, and absent keys keep the defaults: null, 0 or false.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Entry of a configuration menu.
 */
data class MenuItem(
    @SerializedName("type")
    var type: MenuType? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("coid")
    var coid: Int = 0,

    @SerializedName("endpoint")
    var endpoint: String? = null,

    @SerializedName("deeplink")
    var deeplink: String? = null,

    @SerializedName("ad_tag")
    var adTag: String? = null,

    @SerializedName("sales")
    var sales: Boolean = false,

    /**
     * Menu item can have optional submenus
     */
    @SerializedName("subsection")
    var subsection: List<MenuItem>? = null
) : Serializable {

    /**
     * Reads and writes adTag directly and has no backing field, so Gson never sees a second ad_tag
     * field.
     */
    @Deprecated("Use adTag instead", ReplaceWith("adTag"))
    var ad_tag: String?
        get() = adTag
        set(value) {
            adTag = value
        }
}
