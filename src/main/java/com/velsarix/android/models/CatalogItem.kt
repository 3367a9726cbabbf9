/*
 * Holds a catalog item's id, optional quantity and rating. toSimpleObject copies them into a map,
 * keeping null values as entries.
 */
package com.velsarix.android.models

import kotlinx.serialization.Serializable

/**
 * Details of a catalog item.
 */
@Serializable
public data class CatalogItem(
    val id: String,
    val quantity: Int? = null,
    val rating: Float? = null
) {
    public fun toSimpleObject(): Map<String, *> =
        hashMapOf("id" to id, "quantity" to quantity, "rating" to rating)
}
