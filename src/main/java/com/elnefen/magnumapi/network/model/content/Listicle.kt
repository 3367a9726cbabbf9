/*
 * An Article whose items are nested Content objects. The countdown and hide_list_number values are
 * kept as integers that default to 0.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

data class Listicle(
        @SerializedName("items") val items: List<Content>? = null,
        @SerializedName("countdown") val countdown: Int = 0,
        @SerializedName("hide_list_number") val hideListNumber: Int = 0
) : Article() {
    /**
     * Old snake_case name, read-only view of hideListNumber.
     */
    @Deprecated("Use hideListNumber instead", ReplaceWith("hideListNumber"))
    val hide_list_number: Int
        get() = hideListNumber
}
