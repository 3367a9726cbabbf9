/*
 * Feed unit of type top_story, whose single story is read from JSON "story".
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName

data class TopStoryUnit(
    @SerializedName("story") val story: MediaStub? = null
) : FeedUnit(UnitType.top_story)
