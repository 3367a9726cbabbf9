package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.SectionStyle
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One unit of a feed; the JSON "type" picks the subclass (FeedDeserializer).
 */
open class FeedUnit(
    @SerializedName("type") var type: UnitType? = null
) : Serializable {
    @SerializedName("style") var style: SectionStyle? = null
}
