package com.torneren.android.app.feed.views.newsteam

import android.content.Context
import androidx.compose.runtime.Composable
import com.elnefen.magnumapi.network.model.content.support.AuthorStub
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamUnit
import com.torneren.android.app.feed.views.newsteam.compose.NewsTeamWeatherUnit

/**
 * The news team unit of a feed row; a tapped member opens the author's page.
 */
@Composable
fun NewsTeamContent(title: String?, team: List<AuthorStub>, viewHolder: NewsTeamViewHolder, context: Context) {
    NewsTeamUnit(title = title.orEmpty(), authors = team, onAuthorClick = { viewHolder.navigator.startAuthorDetailActivity(context, it) })
}

/**
 * The weather-themed news team unit of the weather feed.
 */
@Composable
fun NewsTeamWeatherContent(title: String?, team: List<AuthorStub>, viewHolder: NewsTeamWeatherViewHolder, context: Context) {
    NewsTeamWeatherUnit(title = title.orEmpty(), authors = team, onAuthorClick = { viewHolder.navigator.startAuthorDetailActivity(context, it) })
}
