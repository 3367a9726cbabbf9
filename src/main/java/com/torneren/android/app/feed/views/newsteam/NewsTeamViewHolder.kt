/*
 * Shows a news team unit with Compose inside a RecyclerView row. create builds a ComposeView that
 * fills the parent's width and wraps its content height. init sets when its composition is
 * disposed. setupView replaces the content with NewsTeamContent for the given unit, passing in the
 * holder itself, with its public navigator, along with the context.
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

class NewsTeamViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView), KoinComponent {

    /**
     * Public so that code given the holder can reach it. Koin resolves it lazily on first access.
     */
    val navigator : INavigator by inject()

    companion object {
        /**
         *  Factory method to create the [NewsTeamViewHolder]
         */
        fun create(parent: ViewGroup): NewsTeamViewHolder {
            val composeView = ComposeView(parent.context)
            composeView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return NewsTeamViewHolder(composeView)
        }
    }

    init {
        // The composition is disposed only when the lifecycle of the enclosing view tree is
        // destroyed, not each time the view is detached, for example when it scrolls off and is
        // recycled.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun setupView(unit: NewsTeamUnit, context: Context) {
        // Team and title are read from the unit before setContent, so the composable captures
        // these two values rather than the unit.
        val team = unit.team.makeSafe()
        val title = unit.title
        // Each call replaces the earlier content, so rebinding a recycled holder shows only the
        // latest unit.
        composeView.setContent {
            NewsTeamContent(
                title = title,
                team = team,
                viewHolder = this,
                context = context,
            )
        }
    }

}
