/*
 * Feed unit of type commerce holding an optional, nullable array of media stubs.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType

data class CommerceUnit(
        val media: Array<MediaStub>? = null
) : FeedUnit(UnitType.commerce)
