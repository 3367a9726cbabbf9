/*
 * Feed unit that carries an optional tag and always reports the utility_map unit type.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class UtilityMapUnit(
        var tag: String? = null
) : FeedUnit() {
    init {
        type = UnitType.utility_map
    }
}
