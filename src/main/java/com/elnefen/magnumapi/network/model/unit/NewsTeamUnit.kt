/*
 * Feed unit of type news_team: a title and the team's members as author stubs. Both may be null.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.elnefen.magnumapi.network.model.type.UnitType
import com.google.gson.annotations.SerializedName

data class NewsTeamUnit(
    @SerializedName("title") val title: String? = null,
    @SerializedName("team") val team: List<AuthorStub>? = null
) : FeedUnit(UnitType.news_team)
