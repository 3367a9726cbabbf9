/*
 * Shows a news team unit with Compose in a RecyclerView row, rendered by NewsTeamWeatherContent.
 * create builds a ComposeView that matches the parent's width and wraps its height. init keeps the
 * composition alive until the view tree's lifecycle is destroyed. Each setupView call swaps in new
 * content built from the unit's team and title, the holder itself and the given context.
 */
package com.torneren.android.app.feed.views.newsteam

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.android.hub.makeSafe
import com.elnefen.magnumapi.network.model.unit.NewsTeamUnit
import com.torneren.android.app.utils.INavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsTeamWeatherViewHolder(val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView), KoinComponent {

    /**
     * Public and lazily injected by Koin, so the holder handed to the composable exposes it.
     */
    val navigator : INavigator by inject()

    companion object {
        /**
         *  Factory method to create the [NewsTeamWeatherViewHolder]
         */
        fun create(parent: ViewGroup): NewsTeamWeatherViewHolder {
            val composeView = ComposeView(parent.context)
            composeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return NewsTeamWeatherViewHolder(composeView)
        }
    }

    init {
        // Detaching the view, as happens when a row scrolls off, does not dispose the composition.
        // Only the destruction of the view tree's lifecycle does.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun setupView(unit: NewsTeamUnit, context: Context) {
        // The team goes through makeSafe and is captured with the title before setContent, so the
        // lambda holds these values instead of the unit.
        val team = unit.team.makeSafe()
        val title = unit.title
        // Setting content again discards the previous composition's content, so a rebound holder
        // never shows the old unit.
        composeView.setContent {
            NewsTeamWeatherContent(
                title = title,
                team = team,
                viewHolder = this,
                context = context,
            )
        }
    }

}
