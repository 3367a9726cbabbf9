/*
 * Feed unit of type story holding one media stub. suppressSpace is false unless the JSON sets
 * suppress_space.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName

data class StoryUnit(
    @SerializedName("media") val media: MediaStub? = null,
    @SerializedName("suppress_space") val suppressSpace: Boolean = false
) : FeedUnit(UnitType.story)
