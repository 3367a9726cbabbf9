/*
 * Keeps the serialized item_type string and maps it onto a catalog item type enum, ignoring case.
 */
package com.velsarix.android.models

import com.velsarix.android.enums.PNCatalogItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class PNECommConfig(
    @SerialName("item_type")
    internal val itemTypeRawValue: String = "unknown"
) {

    val itemType: PNCatalogItemType get() {
        // Uppercasing with the root locale makes "recipe" give RECIPE. Any other string, including
        // the default "unknown", gives UNKNOWN.
        return when (itemTypeRawValue.uppercase(Locale.ROOT)) {
            "EVENT" -> PNCatalogItemType.EVENT
            "RECIPE" -> PNCatalogItemType.RECIPE
            "PRODUCT" -> PNCatalogItemType.PRODUCT
            else -> PNCatalogItemType.UNKNOWN
        }
    }

    fun toSimpleObject(): Map<String, Any?> {
        // Exports the raw string rather than the mapped enum.
        return hashMapOf("itemType" to itemTypeRawValue)
    }
}
